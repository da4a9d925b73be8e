/*
 * Builds DateRangeCueImpl objects by overriding createCue, which the base adapter calls from its
 * constructor and again on each update event. The bridge passed in must therefore be a
 * DateRangeCueBridge, or the cast fails. Custom attributes are parsed from the bridge's JSON text,
 * the millisecond date values become Date objects, and the SCTE-35 strings are decoded to bytes.
 */
package com.valsafen.android.internal.texttrack;

import android.util.Base64;

import com.valsafen.android.core.player.track.texttrack.DateRangeCueBridge;
import com.valsafen.android.core.player.track.texttrack.TextTrackCueBridge;
import com.valsafen.android.internal.cue.DateRangeCueImpl;
import com.valsafen.android.internal.cue.TextTrackCueImpl;

import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

class DateRangeCueAdapter extends TextTrackCueAdapter {

    DateRangeCueAdapter(DateRangeCueBridge dateRangeCueBridge) {
        super(dateRangeCueBridge);
    }

    @Override
    protected TextTrackCueImpl createCue(TextTrackCueBridge textTrackCueBridge) {
        // The cast holds because the constructor accepts only DateRangeCueBridge, and update
        // events pass back that same bridge.
        DateRangeCueBridge dateRangeCueBridge = (DateRangeCueBridge) textTrackCueBridge;
        CustomAttributesJson customAttributes;
        try {
            // Attribute text that is not valid JSON yields null custom attributes, so one bad
            // attribute block does not prevent the whole cue from being built.
            customAttributes = new CustomAttributesJson(new JSONObject(((DateRangeCueBridge)textTrackCueBridge).getCustomAttributes()));
        } catch (JSONException e) {
            customAttributes = null;
        }
        Long startDate = dateRangeCueBridge.getStartDate();
        Long endDate = dateRangeCueBridge.getEndDate();
        // With Base64.DEFAULT, "AQI=" decodes to the two bytes 1 and 2; a missing value stays null
        // rather than becoming an empty array.
        String scte35Cmd = dateRangeCueBridge.getScte35Cmd();
        String scte35Out = dateRangeCueBridge.getScte35Out();
        String scte35In = dateRangeCueBridge.getScte35In();

        // The start date must be present because it is unboxed into a Date, while a null end date
        // stays null. The SCTE-35 command, out and in are Base64-decoded, and invalid Base64 throws
        // here.
        return new DateRangeCueImpl(
                dateRangeCueBridge.getId(),
                dateRangeCueBridge.getUid(),
                dateRangeCueBridge.getStartTime(),
                dateRangeCueBridge.getEndTime(),
                dateRangeCueBridge.getAttributeClass(),
                new Date(startDate),
                endDate != null ? new Date(endDate) : null,
                dateRangeCueBridge.getDuration(),
                dateRangeCueBridge.getPlannedDuration(),
                dateRangeCueBridge.isEndOnNext(),
                scte35Cmd != null ? Base64.decode(scte35Cmd.getBytes(), Base64.DEFAULT) : null,
                scte35Out != null ? Base64.decode(scte35Out.getBytes(), Base64.DEFAULT) : null,
                scte35In != null ? Base64.decode(scte35In.getBytes(), Base64.DEFAULT) : null,
                customAttributes
        );
    }
}
