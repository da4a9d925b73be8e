/*
 * Forwards Bluetooth LE scan results to the owning LocationEngine, one at a time, and handles scan
 * failures. Batch results are passed on unchecked, while single results need a non-null scan
 * record. On a registration failure it marks Bluetooth as disabled on the engine and turns the
 * adapter off. If that throws, the flag is cleared again and the error is logged.
 */
package net.pelvevik.android.ips;

import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;
import android.util.Log;

import com.valsafen.android.internal.iw0.a;

import java.util.List;

final class BleScanCallback extends ScanCallback {

    final LocationEngine scanner;

    BleScanCallback(LocationEngine scanner) {
        this.scanner = scanner;
    }

    @Override
    public void onBatchScanResults(List<ScanResult> results) {
        for (ScanResult result : results) {
            scanner.processScanResult(result);
        }
    }

    @Override
    public void onScanFailed(int errorCode) {
        Log.e(ResultProcessor.decodeString(""), a.a("") + errorCode);

        // Only this error code turns the adapter off; any other code is just logged.
        if (errorCode == SCAN_FAILED_APPLICATION_REGISTRATION_FAILED) {
            try {
                scanner.bluetoothDisabled = true;
                scanner.adapter.disable();
            } catch (Exception ex) {
                scanner.bluetoothDisabled = false;
                Log.e(ResultProcessor.decodeString(""), a.a(""), ex);
            }
        }
    }

    @Override
    public void onScanResult(int callbackType, ScanResult result) {
        if (result != null && result.getScanRecord() != null) {
            scanner.processScanResult(result);
        }
    }

}
