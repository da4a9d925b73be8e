/*
 * Scans for BLE adverts and turns the beacon ones into samples. start looks up the adapter and,
 * only when it exists and is on, begins an unfiltered low-latency scan that reports to a
 * BleScanCallback built around this engine; stop and pause both end the scan. processScanResult
 * reads each advert as an iBeacon first, then as an Eddystone-UID frame. Each sample that gets a
 * key goes first to the reading buffer, then to the result processor.
 */
package net.pelvevik.android.ips;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.content.Context;
import android.os.ParcelUuid;
import android.util.Log;

import com.valsafen.android.internal.gw0.f;
import com.valsafen.android.internal.iw0.a;
import com.valsafen.android.internal.positioning2.a0;
import com.valsafen.android.internal.zonemodel.SurfaceInfo;

import net.pelvevik.android.core.EventQueue;

/**
 * The BLE scan: turns iBeacon and Eddystone-UID adverts into samples for the buffer and the
 * result processor.
 */
final class LocationEngine {

    /**
     * Eddystone's 16-bit service UUID FEAA, written in the Bluetooth base UUID; its service data
     * holds the frame.
     */
    private static final ParcelUuid EDDYSTONE = ParcelUuid.fromString("0000FEAA-0000-1000-8000-00805F9B34FB");
    private static final byte EDDYSTONE_UID = 0x00;

    private final Context context;
    private final a0 clock;
    private final ReadingBuffer buffer;
    private final EventQueue eventQueue;
    private final ResultProcessor processor;
    private final BleScanCallback callback = new BleScanCallback(this);

    BluetoothAdapter adapter;
    boolean bluetoothDisabled;
    private BluetoothLeScanner scanner;
    private SurfaceInfo settings;

    LocationEngine(Context context, a0 clock, ReadingBuffer buffer, EventQueue eventQueue,
                   ResultProcessor processor) {
        this.context = context;
        this.clock = clock;
        this.buffer = buffer;
        this.eventQueue = eventQueue;
        this.processor = processor;
    }

    void updateSettings(SurfaceInfo settings) {
        this.settings = settings;
    }

    void start() {
        BluetoothManager manager = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
        // A device without Bluetooth gives no manager or no adapter. In that case, as when
        // Bluetooth is off, no scan starts and scanner stays null.
        adapter = manager == null ? null : manager.getAdapter();
        if (adapter == null || !adapter.isEnabled()) {
            Log.w(a.a(""), a.a(""));
            return;
        }
        scanner = adapter.getBluetoothLeScanner();
        ScanSettings scanSettings = new ScanSettings.Builder()
                .setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY)
                .build();
        try {
            // A null filter list means every advert nearby is reported. A refused Bluetooth
            // permission lands here and leaves scanner null, so stop has nothing to end.
            scanner.startScan(null, scanSettings, callback);
        } catch (SecurityException e) {
            Log.e(a.a(""), a.a(""), e);
            scanner = null;
        }
    }

    void pause() {
        stop();
    }

    void stop() {
        if (scanner != null) {
            try {
                scanner.stopScan(callback);
            } catch (SecurityException | IllegalStateException e) {
                Log.e(a.a(""), a.a(""), e);
            }
            // Cleared even when stopScan failed, so a later start begins a fresh scan.
            scanner = null;
        }
    }

    void processScanResult(ScanResult result) {
        ScanRecord record = result.getScanRecord();
        if (record == null) {
            return;
        }
        String key = ByteUtils.parseIBeacon(record.getBytes());
        if (key == null) {
            byte[] serviceData = record.getServiceData(EDDYSTONE);
            // A UID frame is type 0x00 followed by TX power, a 10-byte namespace and a 6-byte
            // instance, 18 bytes at least.
            if (serviceData != null && serviceData.length >= 18 && serviceData[0] == EDDYSTONE_UID) {
                try {
                    key = ByteUtils.parseEddystoneId(serviceData);
                } catch (RuntimeException e) {
                    Log.e(a.a(""), a.a(""), e);
                }
            }
        }
        if (key == null) {
            return;
        }
        // The sample is stamped with clock.a(), and the buffer gets it before the processor does.
        f sample = new f(key, clock.a(), result.getRssi());
        buffer.add(sample);
        processor.onSample(sample);
    }
}
