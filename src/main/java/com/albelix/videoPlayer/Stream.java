/*
 * Holds one video stream or VOD entry as Parceler-annotated data, built either empty or from a
 * server JSON object. The JSON constructor fills each field in its own try block, so a missing or
 * malformed key leaves that field at its default instead of aborting. Getters feed display helpers
 * that format the viewer count, the planned start time and a duration-plus-subtitle line. canStart
 * and canStartStream gate actions on status and on plannedStart.
 */
package com.albelix.videoPlayer;

import com.albelix.utils.DateUtils;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;
import org.parceler.Parcel;

@Parcel
public class Stream {

    private String licence;

    private String description;

    private String title;

    /**
     * Like width, height, frameRate, kbpsAudio, type and status, this keeps its default unless the
     * JSON supplies a value.
     */
    private int kbpsVideo = 1200;

    /**
     * Public and already formatted as text by convertSecondsToHMmSs; the parcel wrapper reads and
     * writes it directly.
     */
    public String duration;

    private Date plannedStart;

    private VideoStreamType type = VideoStreamType.VOD;

    private String ingestURL;

    private int kbpsAudio = 128;

    private String subTitle;

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    private String videoUrl;

    private String id;

    private String posterImage;

    private String name;

    private int width = 1280;

    private int viewersCount = 0;

    private int height = 720;

    private int frameRate = 25;

    private VideoStreamStatus status = VideoStreamStatus.NONE;


    public Stream() {
    }

    /**
     * Each key is tried on its own, and errors are swallowed per field. For title, subTitle,
     * description and licence, an explicit JSON null is skipped, so those fields stay null.
     */
    public Stream(JSONObject vodJson) {
        try {this.setId(vodJson.getString("id"));} catch (Exception ignored) {}
        try {this.setName(vodJson.getString("name"));} catch (Exception ignored) {}
        try {if ( !vodJson.isNull("title")) {this.setTitle(vodJson.getString("title"));}} catch (Exception ignored) {}
        try {if ( !vodJson.isNull("subTitle")) {this.setSubTitle(vodJson.getString("subTitle"));}} catch (Exception ignored) {}
        try {if ( !vodJson.isNull("description")) {this.setDescription(vodJson.getString("description"));}} catch (Exception ignored) {}
        // The JSON value is in milliseconds: 3725000 becomes 3725 seconds, which formats as
        // "01:02:05".
        try {this.duration =  convertSecondsToHMmSs(vodJson.getInt("duration") / 1000);} catch (JSONException e) {}
        try {if ( !vodJson.isNull("licence")) {this.setLicence(vodJson.getString("licence"));}} catch (Exception ignored) {}
        try {this.setIngestURL(vodJson.getString("ingestBaseUrl"));} catch (Exception ignored) {}
        // An unknown status or type name makes valueOf throw, which is caught, so the NONE and VOD
        // defaults remain.
        try {this.setStatus(VideoStreamStatus.valueOf(vodJson.getString("status")));} catch (Exception ignored) {}
        try {this.setType(VideoStreamType.valueOf(vodJson.getString("type")));} catch (Exception ignored) {}
        // Prefers the "high" entry of a posterImage object; when posterImage is a plain string
        // this throws, and the next line takes the string instead.
        try {this.setPosterImage(vodJson.getJSONObject("posterImage").getString("high"));} catch (Exception ignored) {}
        try {if (this.posterImage == null) {this.setPosterImage(vodJson.getString("posterImage"));}} catch (Exception ignored) {}
        try {this.setVideoUrl(vodJson.getString("hlsUrl"));} catch (Exception ignored) {}
        try {this.setViewersCount(vodJson.getInt("viewersCount"));} catch (Exception ignored) {}
        try {
            // A missing plannedStart throws JSONException, which is only printed, so the field
            // stays null.
            String plannedStartText = vodJson.getString("plannedStart");
            if (plannedStartText != null) {
                this.plannedStart = DateUtils.getDateFromISO8601_SSS_String(plannedStartText);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }


        // The stream settings are only read when an ingestSettings object exists.
        try {
            // A missing or non-object ingestSettings throws and is ignored, keeping 1280x720,
            // 1200/128 kbps and 25 fps.
            JSONObject ingestSettings = vodJson.getJSONObject("ingestSettings");
            if (ingestSettings != null) {
                try {this.setWidth(ingestSettings.getInt("width"));} catch (Exception _ignored) {}
                try {this.setHeight(ingestSettings.getInt("height"));} catch (Exception _ignored) {}
                try {this.setKbpsVideo(ingestSettings.getInt("kbpsVideo"));} catch (Exception _ignored) {}
                try {this.setKbpsAudio(ingestSettings.getInt("kbpsAudio"));} catch (Exception _ignored) {}
                try {this.setFrameRate(ingestSettings.getInt("frameRate"));} catch (Exception _ignored) {}
            }
        } catch (JSONException e) {
        }
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public String getIngestURL(){
        return ingestURL;
    }

    public void setIngestURL(String ingestURL){
        this.ingestURL = ingestURL;
    }

    public void setSubTitle(String subTitle){
        this.subTitle = subTitle;
    }

    public String getSubTitle(){
        return subTitle;
    }

    public void setPosterImage(String posterImage){
        this.posterImage = posterImage;
    }

    public String getPosterImage(){
        return posterImage;
    }

    public void setWidth(int width){
        this.width = width;
    }

    public int getWidth(){
        return width;
    }

    public void setHeight(int height){
        this.height = height;
    }

    public int getHeight(){
        return height;
    }

    public void setViewersCount(int viewersCount) { this.viewersCount = viewersCount; }

    public int getViewersCount() { return viewersCount; }

    /**
     * Shortens counts of 1000 and above with a suffix chosen by powers of a thousand. For 1530,
     * log10 gives 3, base 1, and 1.53 prints as "1.5k". For 12345678, log10 gives 7, base 2, and
     * the result is "12.3M". Smaller counts, including 0, use grouped digits, such as "999".
     */
    public String getFormattedViewersCount() {
        int number = this.getViewersCount();
        final char[] suffix = {' ', 'k', 'M', 'B', 'T', 'P','E'};
        int value = (int) Math.floor(Math.log10(number));
        int base = value / 3;
        if (value >= 3 && base < suffix.length) {
            DecimalFormat df = new DecimalFormat("#0.0");
            return df.format(number / Math.pow(10, base * 3)) +  suffix[base];
        } else {
            return new DecimalFormat("#,##0").format(number);
        }
    }

    public void setKbpsVideo(int kbpsVideo){
            this.kbpsVideo = kbpsVideo;
    }

    public int getKbpsVideo(){
            return kbpsVideo;
    }

    public void setKbpsAudio(int kbpsAudio){
            this.kbpsAudio = kbpsAudio;
    }

    public int getKbpsAudio(){
            return kbpsAudio;
    }

    public void setFrameRate(int frameRate){
            this.frameRate = frameRate;
    }

    public int getFrameRate(){
            return frameRate;
    }

    public void setPlannedStart(Date plannedStart){
            this.plannedStart = plannedStart;
    }

    public Date getPlannedStart(){
            return plannedStart;
    }

    public void setStatus(VideoStreamStatus status){
            this.status = status;
    }

    public VideoStreamStatus getStatus(){
            return status;
    }

    public void setLicence(String licence){
            this.licence = licence;
    }

    public String getLicence(){
            return licence;
    }

    public void setType(VideoStreamType type){
            this.type = type;
    }

    public VideoStreamType getType(){
            return type;
    }

    public boolean canStart() {
        // True for any status other than DONE or LIVE, including null.
        return status != VideoStreamStatus.DONE && status != VideoStreamStatus.LIVE ;
    }

    public boolean canStartStream(){
        // True only when a planned start exists and lies in the future.
        return plannedStart != null && plannedStart.after(new Date());
    }

    /**
     * plannedStart must be non-null; canStartStream returning true guarantees that. The text uses
     * the device's default locale.
     */
    public String getPlannedTimeToDisplay() {
        SimpleDateFormat dateFormat = new SimpleDateFormat("E MMMM dd, yyyy hh:mm a");
        return dateFormat.format(plannedStart);
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getDescription() {
        return description;
    }

    /**
     * Hours wrap modulo 24, so a full day is lost: 90000 seconds shows as "01:00:00". Under an hour
     * only "mm:ss" is given.
     */
    public static String convertSecondsToHMmSs(long seconds) {
        long s = seconds % 60;
        long m = (seconds / 60) % 60;
        long h = (seconds / (60 * 60)) % 24;
        return h == 0 ? String.format("%02d:%02d", m, s) : String.format("%02d:%02d:%02d", h, m, s);
    }

    /**
     * Joins the formatted duration and the subtitle with " | ", for example "01:02:05 | Intro". If
     * only one is present it is returned alone, and with neither the result is "".
     */
    public String getSubTextWithDuration() {
        String duration = "";
        if (this.duration != null) {
            duration = this.duration;
        }

        if (this.subTitle != null && ! this.subTitle.isEmpty()) {
            if (duration.isEmpty()) {
                duration = this.subTitle;
            } else {
                duration = duration + " | " + this.subTitle;
            }
        }
        return duration;
    }
}
