/*
 * Checks Stream's JSON parsing, Parceler round trip, display formatting and start rules under a
 * fixed US locale and UTC time zone. setUp sets those defaults and tearDown restores the ones
 * saved when the test object was built, because formatted dates depend on them. The JSON input
 * uses the lenient org.json syntax with unquoted keys and single quotes.
 */
package com.albelix.videoPlayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Parcel;
import android.os.Parcelable;

import java.lang.reflect.Field;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.parceler.Parcels;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StreamTest {

    private static final Date JAN_15_2030 = new Date(1894732200000L); // 2030-01-15T18:30:00Z

    /**
     * Captured when the test object is built, before setUp changes the defaults, so tearDown can
     * put them back.
     */
    private final Locale locale = Locale.getDefault();
    private final TimeZone zone = TimeZone.getDefault();

    @Before
    public void setUp() {
        Locale.setDefault(Locale.US);
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
    }

    @After
    public void tearDown() {
        Locale.setDefault(locale);
        TimeZone.setDefault(zone);
    }

    @Test
    public void badOrMissingKeysKeepTheirDefaultsWhileGoodKeysLoad() throws Exception {
        // Bad values must fall back to defaults instead of failing the parse: BOGUS gives NONE,
        // 'abc' gives 0 viewers, and 'tomorrow' gives a null planned start.
        Stream s = new Stream(new JSONObject("{id:'s1', status:'BOGUS', width:640,"
                + " viewersCount:'abc', plannedStart:'tomorrow', posterImage:'plain.jpg', duration:3725000}"));
        assertEquals("s1", s.getId());
        assertEquals(VideoStreamStatus.NONE, s.getStatus());
        assertEquals(VideoStreamType.VOD, s.getType());
        // A top-level width is ignored: width is read only from ingestSettings, so the 1280
        // default stays.
        assertEquals(1280, s.getWidth());
        assertEquals(0, s.getViewersCount());
        assertNull(s.getPlannedStart());
        assertEquals("plain.jpg", s.getPosterImage());
        // duration is given in milliseconds: 3725000 ms is 3725 s, or 1 h 2 min 5 s, shown as
        // 01:02:05.
        assertEquals("01:02:05", s.duration);
    }

    @Test
    public void ingestSettingsAndPosterObjectAreReadFromTheirNestedObjects() throws Exception {
        Stream s = new Stream(new JSONObject("{status:'LIVE', type:'LIVE', viewersCount:42, duration:59000,"
                + " plannedStart:'2030-01-15T18:30:00.000Z', posterImage:{high:'high.jpg'},"
                + " ingestSettings:{width:1920, kbpsVideo:4000, kbpsAudio:96, frameRate:30}}"));
        assertEquals(VideoStreamStatus.LIVE, s.getStatus());
        assertEquals(VideoStreamType.LIVE, s.getType());
        assertEquals(42, s.getViewersCount());
        // 59000 ms is 59 s. Under an hour the hours part is dropped, giving 00:59.
        assertEquals("00:59", s.duration);
        assertEquals(JAN_15_2030, s.getPlannedStart());
        // When posterImage is an object, its high entry is used.
        assertEquals("high.jpg", s.getPosterImage());
        assertEquals(1920, s.getWidth());
        // ingestSettings gives no height, and Stream reports 720.
        assertEquals(720, s.getHeight());
        assertEquals(4000, s.getKbpsVideo());
        assertEquals(96, s.getKbpsAudio());
        assertEquals(30, s.getFrameRate());
    }

    @Test
    public void parcelRoundTripKeepsEveryField() throws Exception {
        Stream s = new Stream();
        s.setLicence("lic");
        s.setDescription("desc");
        s.setTitle("title");
        s.setPosterImage("poster");
        s.setPlannedStart(JAN_15_2030);
        s.setType(VideoStreamType.LIVE);
        s.setKbpsVideo(4000);
        s.duration = "01:02:05";
        s.setFrameRate(30);
        s.setIngestURL("rtmp://ingest");
        s.setKbpsAudio(96);
        s.setSubTitle("sub");
        s.setVideoUrl("video.m3u8");
        s.setName("name");
        s.setWidth(1920);
        s.setViewersCount(42);
        s.setId("id");
        s.setHeight(1080);
        s.setStatus(VideoStreamStatus.PAUSED);

        Parcel p = Parcel.obtain();
        ((Parcelable) Parcels.wrap(s)).writeToParcel(p, 0);
        p.setDataPosition(0);
        // Reads back through the generated Stream$$Parcelable creator, as Android does when
        // unparcelling.
        Stream copy = Parcels.unwrap(Stream$$Parcelable.CREATOR.createFromParcel(p));

        // Compares every declared field by reflection, so a field left out of parcelling fails
        // here, with its name as the message.
        for (Field f : Stream.class.getDeclaredFields()) {
            f.setAccessible(true);
            assertEquals(f.getName(), f.get(s), f.get(copy));
        }
    }

    @Test
    public void formatsCountsDurationsAndSubText() {
        Stream s = new Stream();
        int[] counts = {0, 999, 15300, 2500000};
        String[] shown = {"0", "999", "15.3k", "2.5M"};
        for (int i = 0; i < counts.length; i++) {
            s.setViewersCount(counts[i]);
            // Counts under 1000 show as they are; thousands get one decimal and k, millions one
            // decimal and M: 15300 becomes 15.3k and 2500000 becomes 2.5M.
            assertEquals(shown[i], s.getFormattedViewersCount());
        }

        assertEquals("01:00:00", Stream.convertSecondsToHMmSs(90000)); // 25 h wraps to 1 h

        // The sub text joins duration and subtitle with " | " and drops whichever is empty; with
        // both empty it is an empty string.
        assertEquals("", s.getSubTextWithDuration());
        s.setSubTitle("Yoga");
        assertEquals("Yoga", s.getSubTextWithDuration());
        s.duration = "05:00";
        assertEquals("05:00 | Yoga", s.getSubTextWithDuration());
        s.setSubTitle("");
        assertEquals("05:00", s.getSubTextWithDuration());
    }

    @Test
    public void startRulesAndPlannedTime() {
        Stream s = new Stream();
        for (VideoStreamStatus status : VideoStreamStatus.values()) {
            s.setStatus(status);
            // canStart must be false only for LIVE and DONE, checked against every enum value.
            boolean blocked = status == VideoStreamStatus.LIVE || status == VideoStreamStatus.DONE;
            assertEquals(status.name(), !blocked, s.canStart());
        }

        // canStartStream needs a planned start in the future: no start, or one a minute ago, both
        // give false.
        assertFalse(s.canStartStream());
        s.setPlannedStart(new Date(System.currentTimeMillis() - 60_000));
        assertFalse(s.canStartStream());
        s.setPlannedStart(new Date(System.currentTimeMillis() + 60_000));
        assertTrue(s.canStartStream());

        s.setPlannedStart(JAN_15_2030);
        // In UTC with the US locale, the planned start shows as weekday, month name, day, year and
        // 12-hour time.
        assertEquals("Tue January 15, 2030 06:30 PM", s.getPlannedTimeToDisplay());
    }
}
