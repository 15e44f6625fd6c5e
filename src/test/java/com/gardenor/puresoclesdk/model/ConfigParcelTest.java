/*
 * Parses a Config from JSON with Gson, writes it into a Parcel and reads it back. The test then
 * checks that the time, the ad skin colours and the single tag, with its id, name and theme title
 * colour, survive the round trip. A second test checks that a config with no ad block yields no
 * skin.
 */
package com.gardenor.puresoclesdk.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.os.Parcel;

import com.gardenor.puresoclesdk.model.object.config.Config;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The app config as Gson reads it, and as it comes back from a Parcel. */
@RunWith(RobolectricTestRunner.class)
public class ConfigParcelTest {

    private static final String JSON = "{\"conf\":{\"time\":1700000000,\"device\":{},"
            + "\"ad\":{\"skin\":{\"color_on\":\"#FF0000\",\"color_off\":\"#00FF00\"}},"
            + "\"tags\":[{\"id\":90,\"name\":\"\",\"label\":\"Cinema\",\"toIndex\":true,"
            + "\"theme\":{\"color\":\"#111111\",\"titleColor\":\"#222222\",\"dateColor\":\"#333333\"}}]}}";

    @Test
    public void configReadFromJsonSurvivesAParcel() {
        Config config = new Gson().fromJson(JSON, Config.class);

        Parcel parcel = Parcel.obtain();
        parcel.writeParcelable(config, 0);
        // The parcel must be rewound to the start before reading, or readParcelable would begin
        // past the data just written. The parcel is recycled only after the copy has been read.
        parcel.setDataPosition(0);
        Config copy = parcel.readParcelable(Config.class.getClassLoader());
        parcel.recycle();

        assertEquals(1700000000L, copy.conf.time);
        assertEquals("#FF0000", copy.getSkin().colorOn);
        assertEquals("#00FF00", copy.getSkin().colorOff);
        assertEquals(1, copy.conf.tags.size());
        assertEquals(90, copy.conf.tags.get(0).getId());
        // an empty name falls back to the label
        assertEquals("Cinema", copy.conf.tags.get(0).getName());
        assertEquals("#222222", copy.conf.tags.get(0).getTheme().getTitleColor());
    }

    @Test
    public void configWithoutAdHasNoSkin() {
        // Only conf.time is given here, so the ad object is absent, and getSkin must return null
        // rather than throw.
        Config config = new Gson().fromJson("{\"conf\":{\"time\":1}}", Config.class);
        assertNull(config.getSkin());
    }
}
