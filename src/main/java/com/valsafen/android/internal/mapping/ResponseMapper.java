/*
 * Adapts one RawResponse, fixed at construction, to the ResponseSource interface. Each getter
 * reads one field of that shared raw object on every call and, for nested records, builds a new
 * Api* copy of the fields, returning null when the raw field is null. getMeta turns the track's
 * arrays into lists and drops null entries. getBoundingRect derives the smallest rectangle around
 * the raw points.
 */
package com.valsafen.android.internal.mapping;

import android.graphics.Point;
import android.graphics.Rect;

import androidx.annotation.Nullable;
import com.valsafen.android.internal.api.model.ApiBox;
import com.valsafen.android.internal.api.model.ApiChannel;
import com.valsafen.android.internal.api.model.ApiDetail;
import com.valsafen.android.internal.api.model.ApiDetails;
import com.valsafen.android.internal.api.model.ApiInfo;
import com.valsafen.android.internal.api.model.ApiItemGroup;
import com.valsafen.android.internal.api.model.ApiMeta;
import com.valsafen.android.internal.api.model.ApiNameCount;
import com.valsafen.android.internal.api.model.ApiSpan;
import com.valsafen.android.internal.api.model.ApiTrack;
import com.valsafen.android.internal.api.model.ApiTrackInfo;
import com.valsafen.android.internal.api.model.ApiUrl;
import com.valsafen.android.internal.raw.ChannelInfo;
import com.valsafen.android.internal.raw.ItemGroup;
import com.valsafen.android.internal.raw.MetaRecord;
import com.valsafen.android.internal.raw.NameCount;
import com.valsafen.android.internal.raw.RawBox;
import com.valsafen.android.internal.raw.RawDetail;
import com.valsafen.android.internal.raw.RawDetails;
import com.valsafen.android.internal.raw.RawInfo;
import com.valsafen.android.internal.raw.RawResponse;
import com.valsafen.android.internal.raw.RawSpan;
import com.valsafen.android.internal.raw.RawTrack;
import com.valsafen.android.internal.raw.UrlInfo;
import com.valsafen.android.internal.source.ResponseSource;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Exposes a {@link RawResponse} object through {@link ResponseSource}.
 *
 * <p>Nested {@code Raw*} objects are mapped to their Api* variants.
 */
public final class ResponseMapper implements ResponseSource
{
    /**
     * Source for every getter. No getter checks it for null, so a null passed to the constructor
     * makes each getter throw NullPointerException.
     */
    private final RawResponse data;

    public ResponseMapper(RawResponse data)
    {
        this.data = data;
    }

    /**
     * Shared by getMetadata for both start and end. A null input gives null, so a missing time
     * leaves that slot empty but the details are still built.
     */
    @Nullable
    private static ApiInfo mapInfo(@Nullable RawInfo src)
    {
        if (src == null)
            return null;

        return new ApiInfo(
            src.year, src.month, src.day, src.hours, src.minutes, src.seconds, src.utc, src.rawValue
        );
    }

    /**
     * Returns null only when the whole details record is absent. The start and end values may each
     * be null on their own.
     */
    @Nullable @Override
    public ApiDetails getMetadata()
    {
        final RawDetails details = data.details;

        if (details == null)
            return null;

        return new ApiDetails(
            details.summary,
            details.description,
            details.location,
            details.organizer,
            details.status,
            mapInfo(details.start),
            mapInfo(details.end)
        );
    }

    @Nullable @Override
    public String getTitle()
    {
        return data.title;
    }

    /**
     * Builds a new ApiNameCount on every call, so two calls never return the same instance.
     */
    @Nullable @Override
    public ApiNameCount getCrop()
    {
        final NameCount crop = data.crop;

        if (crop != null)
        {
            return new ApiNameCount(crop.name, crop.count);
        }

        return null;
    }

    @Override
    public int getCount()
    {
        return data.count;
    }

    /**
     * Returns null only when there is no track. The info may be null, but the four lists are never
     * null: a missing array gives an empty list. Null array elements are skipped, so boxes [b0,
     * null, b2] yields a list of two.
     */
    @Nullable @Override
    public ApiTrack getMeta()
    {
        final RawTrack track = data.track;

        if (track == null)
        {
            return null;
        }

        ApiTrackInfo info = null;

        if (track.info != null)
        {
            info = new ApiTrackInfo(
                track.info.formattedName,
                track.info.pronunciation,
                track.info.prefix,
                track.info.first,
                track.info.middle,
                track.info.last,
                track.info.suffix
            );
        }

        List<ApiBox> boxes = new ArrayList<>();

        // Check if raw api has boxes.
        if (track.boxes != null)
        {
            for (int i = 0; i < track.boxes.length; i++)
            {
                RawBox box = track.boxes[i];

                if (box != null)
                {
                    boxes.add(new ApiBox(
                        box.type, box.address, box.subject, box.body
                    ));
                }
            }
        }

        // Filled from track.nameCounts. It is passed to ApiTrack in the crop position.
        List<ApiNameCount> crop = new ArrayList<>();

        // Check if raw api has crop.
        if (track.nameCounts != null)
        {
            for (int i = 0; i < track.nameCounts.length; i++)
            {
                NameCount offset = track.nameCounts[i];

                if (offset != null)
                {
                    crop.add(new ApiNameCount(
                        offset.name,
                        offset.count
                    ));
                }
            }
        }

        List<String> tags;

        // Check if raw api has tags.
        if (track.tags != null)
        {
            // Arrays.asList gives a fixed-size view backed by track.tags. Writes go through to the
            // raw array, add or remove throws UnsupportedOperationException, and null entries are
            // kept, unlike the other lists.
            tags = Arrays.asList(track.tags);
        }
        else
        {
            tags = new ArrayList<>();
        }

        List<ApiItemGroup> groups = new ArrayList<>();

        // Check if raw api has groups.
        if (track.groups != null)
        {
            for (int i = 0; i < track.groups.length; i++)
            {
                ItemGroup rawGroup = track.groups[i];

                if (rawGroup != null)
                {
                    // The raw items are handed over as they are and are not mapped.
                    groups.add(new ApiItemGroup(rawGroup.type, rawGroup.items));
                }
            }
        }

        return new ApiTrack(
            info, track.organization, track.title, crop, boxes, tags, groups
        );
    }

    /**
     * Returns the raw object's own array. Changes a caller makes to it show up on later calls.
     */
    @Nullable @Override
    public byte[] getPayload()
    {
        return data.payload;
    }

    @Nullable @Override
    public ApiBox getBox()
    {
        final RawBox box = data.box;

        if (box == null)
            return null;

        return new ApiBox(box.type, box.address, box.subject, box.body);
    }

    @Override
    public int getFormat()
    {
        return data.format;
    }

    @Nullable @Override
    public ApiUrl getUrl()
    {
        final UrlInfo url = data.url;

        if (url == null)
            return null;

        return new ApiUrl(url.title, url.url);
    }

    @Nullable @Override
    public ApiDetail getDetail()
    {
        final RawDetail detail = data.detail;

        if (detail == null)
        {
            return null;
        }

        return new ApiDetail(detail.documentType, detail.firstName, detail.middleName, detail.lastName,
            detail.gender, detail.addressStreet, detail.addressCity, detail.addressState,
            detail.addressZip, detail.licenseNumber, detail.issueDate, detail.expiryDate,
            detail.birthDate, detail.issuingCountry
        );
    }

    /**
     * Returns null when there are no points. Every element must be non-null, or the loop throws.
     * An empty array leaves the sentinels in place, giving left Integer.MAX_VALUE and right
     * Integer.MIN_VALUE.
     */
    @Nullable @Override
    public Rect getBoundingRect()
    {
        if (data.points == null)
            return null;

        // Extreme starting values, so the first point sets all four bounds.
        int xMin = Integer.MAX_VALUE;
        int xMax = Integer.MIN_VALUE;
        int yMin = Integer.MAX_VALUE;
        int yMax = Integer.MIN_VALUE;

        // For (3,7), (10,2) and (5,9) the loop ends with xMin 3, xMax 10, yMin 2 and yMax 9.
        for (int k = 0; k < data.points.length; k++)
        {
            final Point point = data.points[k];

            xMin = Math.min(xMin, point.x);
            xMax = Math.max(xMax, point.x);
            yMin = Math.min(yMin, point.y);
            yMax = Math.max(yMax, point.y);
        }

        // Rect takes left, top, right, bottom, so the example above becomes Rect(3, 2, 10, 9). The
        // max coordinates are taken as right and bottom directly.
        return new Rect(
            xMin, yMin, xMax, yMax
        );
    }

    @Nullable @Override
    public String getDescription()
    {
        return data.description;
    }

    @Nullable @Override
    public ApiChannel getInfo()
    {
        final ChannelInfo info = data.channel;

        if (info == null)
            return null;

        return new ApiChannel(info.message, info.phoneNumber);
    }

    /**
     * Same array that getBoundingRect reads, returned without a copy.
     */
    @Nullable @Override
    public Point[] getPoints()
    {
        return data.points;
    }

    @Nullable @Override
    public ApiSpan getSpan()
    {
        final RawSpan span = data.span;

        if (span == null)
            return null;

        return new ApiSpan(span.latitude, span.longitude);
    }

    @Nullable @Override
    public ApiMeta getRange()
    {
        final MetaRecord raw = data.range;

        if (raw == null)
        {
            return null;
        }

        return new ApiMeta(raw.ssid, raw.password, raw.encryptionType);
    }

}
