/*
 * Plays one video stream, live or on demand, whose id comes from the launching intent. It fetches
 * the stream details from the server and runs a licence check, then sets the video URI with
 * licence and identity headers and shows the banner for the stream's status. Once the details are
 * shown, a realtime subscription on the stream id pushes URL, viewer-count and status changes,
 * which go back through didFinishedStreamDetails and didChangeStreamStatus. Buffering and player
 * errors revalidate the licence token when the last validation is older than validateTokenTimer
 * seconds. A 10-second loop logs player state and saves the position used to resume after a
 * network drop, and the layout is rebuilt for each orientation.
 */
package com.albelix.videoPlayer;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.MediaController;
import android.widget.ProgressBar;

import com.amazonaws.amplify.generated.graphql.OnUpdateStreamSubscription;
import com.amazonaws.mobileconnectors.appsync.AppSyncSubscriptionCall;
import com.apollographql.apollo.api.Response;
import com.apollographql.apollo.exception.ApolloException;
import com.bumptech.glide.Glide;
import com.albelix.api.MFResponseError;
import com.albelix.aws.SLApiClient;
import com.albelix.config.Config;
import com.albelix.extend.MFRobotoTextView;
import com.albelix.gofitness.R;
import com.albelix.gsActivity.utils.Utils;
import com.albelix.modal.AppUser;
import com.albelix.myfitapplib.App;
import com.albelix.myfitapplib.network.ValidateLogin;
import com.albelix.splash.DeepLinkInfo;
import com.albelix.utils.AppSyncClientFactory;
import com.albelix.utils.AppSyncDataProvider;
import com.albelix.utils.BaseActivity;
import com.albelix.utils.DateUtils;
import com.albelix.utils.FlashMessage;
import com.albelix.utils.KinesisEventLog;
import com.albelix.utils.LicenceCheckManager;
import com.albelix.utils.LicenceResponse;
import com.albelix.videoPlayer.api.GetStreamInfoApi;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import javax.annotation.Nonnull;

public class VideoPlayerActivity extends BaseActivity {

    /**
     * Intent extra key for the id of the stream to load; onCreate tries the detail_view_article_id
     * extra when this one is missing.
     */
    public static final String PARCEL_STREAM_ID = "MF_VIDEO_STREAM_ID";
    public static final String PARCEL_IMAGE_URL = "MF_VIDEO_IMAGE_URL";
    public static final String PARCEL_VIDEO_STREAM_URL = "MF_VIDEO_STREAM_URL";

    ImageView imageView;
    ProgressBar bufferProgressBar;
    ImageButton closeBtn, titleCloseBtn,playerBtn, fullScreenBtn, shareBtn, titleShareBtn;
    Stream stream;
    MFVideoView videoView;
    MediaController mediaController;
    /**
     * autoPlay is true only when the autoplay extra equals "1". isPlaying holds whether the video
     * was playing when the network was lost, so the receiver knows to restart it when the network
     * returns.
     */
    boolean autoPlay = false,isFullScreen = true,isPlaying = false;
    LinearLayout outerView, titleView, playerView, videoOuterView, commentView, liveBannerView, messageView;
    MFRobotoTextView titleTxtView,subTitleTxtView,liveCountText,messageTitleText,messageDescText;

    private ListView commentListView;
    private EditText editText;
    private CommentsAdapter commentAdapter;
    private FlashMessage flashMessage;
    String streamId;

    /**
     * Token from a licence grant; setVideoURL sends it as the x-token header and validateToken
     * sends it for revalidation. A failed or cancelled check, or revalidation code 1007, sets it
     * to null, which also hides both share buttons.
     */
    String licenceToken;
    double licenceTokenUpdatedTime;
    /**
     * Stamped after every validateToken reply, success or error, so a failing validation is not
     * repeated for another validateTokenTimer seconds.
     */
    Date licenceTokenValidatedOn;
    String hlsAccessToken;
    /**
     * Token age limit in seconds: 300 means buffering or an error revalidates the token at most
     * once every five minutes.
     */
    int validateTokenTimer = 300;


    /**
     * Set on the first onPrepared and never reset; until then, onPlay for a VOD stream keeps the
     * buffer bar visible so the first load shows progress.
     */
    private boolean preparedVideoInitially = false;

    public VideoPlayerActivity() {

    }

    /**
     * Headers sent with every setVideoURI call, including the reloads done by the network
     * receiver; setVideoURL replaces the whole map each time.
     */
    private Map<String, String> mHeaders = new HashMap<String, String>();






    /**
     * True only when an active network exists and reports itself connected; a null active network
     * counts as offline.
     */
    private boolean isNetworkAvailable() {
        ConnectivityManager  connectivityManager =
                        (ConnectivityManager) this.getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();
        return activeNetwork != null
                && activeNetwork.isConnected();
    }


    /**
     * Listens for connectivity changes only while the activity is in the foreground; onPause
     * unregisters the same receiver.
     */
    @Override
    protected void onResume() {
        super.onResume();
        IntentFilter filter = new IntentFilter();
        filter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
        registerReceiver(networkChangeReceiver, filter);
    }

    @Override
    protected void onPause() {
        super.onPause();
        if(networkChangeReceiver!= null){
            unregisterReceiver(networkChangeReceiver);
        }

    }

    /**
     * On loss of network it records whether the video was playing. On reconnect, and only if it
     * was, it reloads the current URL with the current headers and starts again. Live streams
     * restart at the live edge. DONE and PAUSED streams seek to prevPostion, which sendVideoLog
     * saves every 10 seconds, so the resume point can be up to about ten seconds behind.
     */
    private BroadcastReceiver networkChangeReceiver= new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Log.d("app","Network connectivity change");
            // Broadcasts without extras are ignored.
            if(intent != null && intent.getExtras()!=null) {
                if (!isNetworkAvailable()) {
                    isPlaying = videoView.isPlaying();
                }else if(isPlaying){
                    // Connection is back: reload the stream where playback was interrupted
                    isPlaying = false;
                    if(stream.getStatus() == VideoStreamStatus.LIVE) {
                        videoView.setVideoURI(Uri.parse(stream.getVideoUrl()), mHeaders);
                        videoView.start();
                    }else if(stream.getStatus() == VideoStreamStatus.DONE || stream.getStatus() == VideoStreamStatus.PAUSED ){
                        videoView.setVideoURI(Uri.parse(stream.getVideoUrl()), mHeaders);
                        videoView.start();
                        // prevPostion is in milliseconds from getCurrentPosition; for example,
                        // 65400 resumes at 1:05.4.
                        videoView.seekTo(prevPostion);
                    }else{
                        videoView.setVideoURI(Uri.parse(stream.getVideoUrl()), mHeaders);
                        videoView.start();
                    }


                }

            }

        }
    };





    /**
     * Created with the activity on the main thread; it runs the periodic logging loop.
     */
    private Handler mfHandler = new Handler();
    /**
     * Last playback position in milliseconds, saved on each log tick.
     */
    int prevPostion = 0;

    /**
     * Wires the views, reads the intent extras and sets the player listeners, then starts the
     * server load. arangeViews runs last so the first layout matches the current orientation.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        setContentView(R.layout.mf_video_player_activity);



        // Get GUI elements.
        imageView = findViewById(R.id.video_img_view);
        closeBtn = findViewById(R.id.video_close_button);
        titleCloseBtn = findViewById(R.id.video_title_close_button);
        shareBtn = findViewById(R.id.video_share_button);
        titleShareBtn = findViewById(R.id.video_title_share_button);
        fullScreenBtn = findViewById(R.id.video_full_screen_button);
        playerBtn = findViewById(R.id.video_player_button);
        videoView = findViewById(R.id.video_view);
        outerView = findViewById(R.id.view_container);
        titleView = findViewById(R.id.view_title);
        playerView = findViewById(R.id.view_player);
        videoOuterView = findViewById(R.id.video_outer_view);
        commentView = findViewById(R.id.view_comment);
        bufferProgressBar = findViewById(R.id.buffer_progressbar);

        commentAdapter = new CommentsAdapter(this);
        commentListView = findViewById(R.id.comments_list_view);
        commentListView.setAdapter(commentAdapter);
        editText = findViewById(R.id.editText);

        liveBannerView = findViewById(R.id.live_banner) ;
        liveCountText = findViewById(R.id.live_count) ;

        messageView = findViewById(R.id.player_message_view);

        messageTitleText = findViewById(R.id.player_message_title);
        messageDescText = findViewById(R.id.player_message_desc);
        titleTxtView = findViewById(R.id.video_title);
        subTitleTxtView = findViewById(R.id.video_sub_title);




        // Create media controller
        videoOuterView.setVisibility(View.GONE);
        // The false argument leaves out the controller's fast-forward and rewind buttons.
        mediaController = new MediaController(this,false);


        // A null or empty id after the fallback below makes loadDataFromServer do nothing, so the
        // video area stays hidden.
        streamId = getIntent().getExtras().getString(PARCEL_STREAM_ID);

        if (streamId == null) {
            try {
                streamId = getIntent().getStringExtra("detail_view_article_id");
            } catch (NullPointerException nulle) {}
        }

        String autoPlayExtra = getIntent().getStringExtra("autoplay");

        // Only the exact string "1" (case ignored) turns autoplay on; for example, "true" leaves
        // it off.
        if(autoPlayExtra!=null && autoPlayExtra.equalsIgnoreCase("1")){
            autoPlay = true;
        }

        titleCloseBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });





        closeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        titleShareBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openShare();

            }
        });

        shareBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openShare();
            }
        });

        // No licence token exists yet, so this hides both share buttons until a grant.
        showShareButton();

        playerBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                playbuttonClicked();
            }
        });

        // Only re-applies the layout for the current orientation; it does not rotate the screen.
        fullScreenBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isFullScreen = true;
                arangeViews();
            }
        });

        mediaController.setAnchorView(videoView);
        videoView.setMediaController(mediaController);

        // Each prepare restarts the log loop, so its ticks restart from this moment.
        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mediaPlayer) {
                VideoPlayerActivity.this.startRepeating();
                preparedVideoInitially = true;
            }
        });


        // Only VOD streams show the poster and play button again at the end so they can be
        // replayed; live streams keep their views.
        videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            public void onCompletion(MediaPlayer mp) {
                if (stream.getType() == VideoStreamType.VOD) {
                    imageView.setVisibility(View.VISIBLE);
                    playerBtn.setVisibility(View.VISIBLE);
                }
            }
        });

        videoView.setOnInfoListener(new MediaPlayer.OnInfoListener() {
            public boolean onInfo(MediaPlayer mp, int what, int extra) {

                // The first rendered frame hides the status banner and the buffer bar.
                if (MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START == what) {
                    messageView.setVisibility(View.GONE);
                    bufferProgressBar.setVisibility(View.GONE);
                } else if (what == MediaPlayer.MEDIA_INFO_BUFFERING_START) {
                    bufferProgressBar.setVisibility(View.VISIBLE);
                    // Seconds since the last validation; with no validation yet it is
                    // validateTokenTimer + 1, so the first buffering always validates. For
                    // example, 400 s since the last check means 400 > 300, so it validates; 120 s
                    // skips it.
                    long diff = licenceTokenValidatedOn != null ? (new Date().getTime() - licenceTokenValidatedOn.getTime()) / (1000) : validateTokenTimer + 1;
                    if (diff > validateTokenTimer) {
                        validateToken();
                    }
                } else if (what == MediaPlayer.MEDIA_INFO_BUFFERING_END) {
                    bufferProgressBar.setVisibility(View.GONE);
                }
                return false;
            }
        });

        // For VOD streams the buffer bar stays up on play until the first prepare has finished;
        // live streams leave it to the info listener.
        videoView.setPlayPauseListener(new MFVideoView.PlayPauseListener() {
            @Override
            public void onPlay() {
                if (stream.getType() == VideoStreamType.VOD) {
                    if (preparedVideoInitially) {
                        bufferProgressBar.setVisibility(View.GONE);
                    } else {
                        bufferProgressBar.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void onPause() {
                bufferProgressBar.setVisibility(View.GONE);
            }
        });

        videoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                Log.d("video", "setOnErrorListener ");
                Log.e(getPackageName(), String.format("Error(%s%s)", what, extra));
                // Same stale-token check as the buffering case: a null validation date always
                // revalidates.
                long diff = licenceTokenValidatedOn != null ? (new Date().getTime() - licenceTokenValidatedOn.getTime()) / (1000) : validateTokenTimer + 1;
                if (diff > validateTokenTimer) {
                    validateToken();
                }
                // The view stays paused until it is started again, for example by the play button,
                // a LIVE status push or the network receiver.
                videoView.pause();
                return true;/*true to indicate that we have handled the
         * error (no call to onCompletionListener)*/
            }
        });

        // Returning true consumes the touch so the media controller does not appear. Touches pass
        // through for live streams, and for VOD streams once they are playing or the play button
        // is hidden.
        videoView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (stream == null) { // return true to block controller
                    return true;
                } else if (stream.getStatus() == VideoStreamStatus.LIVE || ((videoView.isPlaying() || playerBtn.getVisibility() != View.VISIBLE) && stream.getType() == VideoStreamType.VOD)) {
                    return false;
                } else {
                    return true;
                }
            }
        }) ;

        // The load runs before arangeViews; its results arrive later through callbacks.
        loadDataFromServer();

        arangeViews();
    }

    /**
     * Goes from NONE to REQUESTING when callLicenceCheck starts, then to GRANTED or FAILED from
     * its callbacks; a cancel leaves it unchanged and closes the activity.
     */
    LicenceCheckStatus licenceStatus = LicenceCheckStatus.NONE;

    /**
     * Fetches the stream details with GetStreamInfoApi and logs the outcome as an event. View
     * changes are posted with runOnUiThread because views may only be changed on the main thread.
     * A retry from the error message calls this again.
     */
    private void loadDataFromServer() {

        // With no id, neither the progress wheel nor the request starts.
        if (streamId != null && streamId.length() > 0) {
            videoOuterView.setVisibility(View.GONE);
            showProgressWheel();
            new GetStreamInfoApi(streamId, new SLApiClient.ResultListener() {
                                @Override
                                public void onSuccessResponse(SLApiClient response, Object result) {
                                    try {

                                        final Stream streamData = (Stream) result;
                                        if (streamData != null) {
                                            // The field is replaced only by a non-null result, so
                                            // a retry that returns nothing keeps the earlier
                                            // stream.
                                            stream = streamData;

                                            // Logs a successful fetch with success true; the null
                                            // branch below logs the same event type with success
                                            // false.
                                            KinesisEventLog kinesisEventLog = getEventLogger();
                                            kinesisEventLog.addHeaderParam("eventType", KinesisEventLog.ServerLogEventType.GET_STREAM_SUCCESS.getValue());
                                            kinesisEventLog.setSLApiDetails(response, true);
                                            kinesisEventLog.save();
                                            kinesisEventLog.submit();

                                        } else {


                                            KinesisEventLog kinesisEventLog = getEventLogger();
                                            kinesisEventLog.addHeaderParam("eventType", KinesisEventLog.ServerLogEventType.GET_STREAM_SUCCESS.getValue());
                                            kinesisEventLog.setSLApiDetails(response, false);
                                            kinesisEventLog.save();
                                            kinesisEventLog.submit();
                                        }

                                        runOnUiThread(new Runnable() {
                                            public void run() {

                                                hideProgressWheel(true);


                                                // On the first load licenceStatus is NONE, so
                                                // details are shown only after callLicenceCheck is
                                                // granted. A retry after a grant skips the check and
                                                // shows the details straight away. An answer without
                                                // a stream is shown as a load error.
                                                if (streamData == null) {
                                                    videoOuterView.setVisibility(View.VISIBLE);
                                                    showErrorMessage(getString(R.string.default_error_title), null);
                                                } else if (licenceStatus == LicenceCheckStatus.GRANTED) {
                                                    didFinishedStreamDetails(streamData);
                                                    didChangeStreamStatus(streamData.getStatus());
                                                    if (autoPlay) {
                                                        playbuttonClicked();

                                                    }
                                                } else {
                                                    callLicenceCheck();
                                                }

                                            }
                                        });

                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }

                                // Logs the time, path, success false and error code, then shows
                                // the video area with the error's title and description and a
                                // retry button.
                                @Override
                                public void onErrorResponse(SLApiClient response, MFResponseError error){

                                    KinesisEventLog kinesisEventLog = getEventLogger();
                                    kinesisEventLog.addHeaderParam("eventType", KinesisEventLog.ServerLogEventType.GET_STREAM_SUCCESS.getValue());
                                    kinesisEventLog.addApiParam("duration", response.executionTime);
                                    kinesisEventLog.addApiParam("url", response.getPath());
                                    kinesisEventLog.addApiParam("success", false);
                                    // The failure event keeps the getStreamSuccess event type, as
                                    // an answer without a stream does, and is told apart by the
                                    // success flag and the error's code.
                                    kinesisEventLog.addApiParam("httpStatus", error.getCode());
                                    kinesisEventLog.save();
                                    kinesisEventLog.submit();

                                    runOnUiThread(new Runnable() {
                                        public void run() {
                                            videoOuterView.setVisibility(View.VISIBLE);
                                            showErrorMessage(error.getTitle(),error.getDescription());
                                            hideProgressWheel(true);

                                        }
                                    });

                                }
                            }
            ).fire();
        }
    }

    /**
     * Asks LicenceCheckManager to check the stream's licence. A grant stores the token, shows the
     * video area, applies details and status, and autoplays if requested. A user message marks the
     * check FAILED and shows a dialog, a cancel closes the activity, and a grant action opens a
     * deep link. Needs a non-null stream; both callers reach it only after stream is set.
     */
    private void callLicenceCheck() {

        // Set before the request so the state shows the check is waiting.
        licenceStatus = LicenceCheckStatus.REQUESTING;



        LicenceCheckManager.getInstance().licenceCheck(this, stream.getLicence(), streamId, null, new LicenceCheckManager.LicenceListener() {
            @Override
            public void onGrantActionSuccess(LicenceResponse licenceResponse) {
                Utils.log("Exception","LicenceResponse");
                licenceStatus = LicenceCheckStatus.GRANTED;

                // Stored before didFinishedStreamDetails because setVideoURL puts it into the
                // x-token header and showShareButton needs it to show a share button.
                licenceToken = licenceResponse.token;

                videoOuterView.setVisibility(View.VISIBLE);

                didFinishedStreamDetails(stream);
                didChangeStreamStatus(stream.getStatus());
                if (autoPlay) {
                    playbuttonClicked();
                }
            }

            @Override
            public void showUserMessage(String title, String text) {
                licenceStatus = LicenceCheckStatus.FAILED;
                licenceToken = null;

                showDialog(title, text);
            }

            @Override
            public void onLicenceCancel() {

                licenceToken = null;
                finish();



            }

            @Override
            public void onGrantAction(String url) {
                // Passes the grant URL to the app's deep-link handling, flagged so it is treated
                // as part of a licence check.
                DeepLinkInfo deepLinkInfo = new DeepLinkInfo(url);
                deepLinkInfo.isLicenceCheck = true;
                openAppLink(deepLinkInfo, sourceInfo);
            }

            @Override
            public void showLoader(boolean yes) {
                if (yes) {
                    showProgressWheel();
                } else {
                    hideProgressWheel(true);
                }
            }
        });
    }

    /**
     * A null subtitle skips setSubTitleText, so the view keeps whatever subtitle it had before.
     * Retry hides the message and reloads; after an earlier grant the reload skips the licence
     * check.
     */
    private void showErrorMessage(String titleText,String subTitleText) {
        flashMessage = this.findViewById(R.id.flash_message);

        flashMessage.setTitleText(titleText);
        if(subTitleText!=null) {
            flashMessage.setSubTitleText(subTitleText);
        }

        flashMessage.setReTryButtonText(getString(R.string.re_try));

        flashMessage.setOnButtonClickListener(new FlashMessage.OnClickRefreshListener() {
            @Override
            public void onClicked(FlashMessage flashMessage) {
                VideoPlayerActivity.this.flashMessage.hide(true);
                loadDataFromServer();
            }
        });

        flashMessage.present();
    }

    /**
     * Applies a stream to the screen: titles (null becomes empty), poster, video URI with headers,
     * live count, subscription, banner, VOD play button and share buttons. The subscription also
     * calls it when a new HLS URL arrives, which sets the video URI again.
     */
    private void didFinishedStreamDetails(Stream stream) {

        this.stream = stream;

        String titleStr = this.stream.getTitle() != null ? this.stream.getTitle() : "";
        String subTitleStr = this.stream.getSubTitle() != null ? this.stream.getSubTitle() : "";

        titleTxtView.setText(titleStr);
        subTitleTxtView.setText(subTitleStr);
        // Glide refuses to load into a finishing or destroyed activity, so the poster is skipped
        // then.
        if(!isFinishing() && !isDestroyed()) {
            Glide.with(this).load(this.stream.getPosterImage()).into(imageView);
        }

        // Reads licenceToken, so a grant must have stored it first for the x-token header to be
        // sent.
        setVideoURL();


        updateLiveCount();

        scribeStream();

        showVideoBanner();

        if (this.stream.getType() == VideoStreamType.VOD) {
            playerBtn.setVisibility(View.VISIBLE);
        }

        showShareButton();
    }


    /**
     * With no token both share buttons are hidden. In landscape the overlay button is shown and in
     * portrait the title-bar button; any other orientation value leaves both as they were.
     */
    public void showShareButton(){

        if(licenceToken == null || licenceToken.length() == 0){
            titleShareBtn.setVisibility(View.GONE);
            shareBtn.setVisibility(View.GONE);
            return;
        }

        int orientation = getResources().getConfiguration().orientation;
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            titleShareBtn.setVisibility(View.GONE);
            shareBtn.setVisibility(View.VISIBLE);
        }
        else if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            titleShareBtn.setVisibility(View.VISIBLE);
            shareBtn.setVisibility(View.GONE);
        }
    }

    /**
     * Builds a fresh header map on each call so a value that is now null, such as a cleared token,
     * is not sent. Each header is added only when its value is non-null; for example, with no
     * signed-in user x-mfa-id is left out. The new map is also what network reconnects send.
     */
    private void setVideoURL() {
        mHeaders = new HashMap<String, String>();
        if (licenceToken != null) {
            mHeaders.put("x-token", licenceToken);
        }
        if (this.stream.getId() != null) {
            mHeaders.put("x-stream-id", stream.getId());
        }
        if (Config.getSLAppInstallationId() != null) {
            mHeaders.put("x-mfa-aid", Config.getSLAppInstallationId());
        }
        AppUser user = AppUser.getMFUserForCurrentAccount();
        if (user != null) {
            mHeaders.put("x-mfa-id", user.getMemberId());
        }

        videoView.setVideoURI(Uri.parse(stream.getVideoUrl()), mHeaders);
    }

    /**
     * Writes the status into the stream, then applies it: LIVE starts playback, WAIT and DONE
     * pause behind the poster, PAUSED pauses and sets the URI again with fresh headers, and NONE
     * only pauses. The banner is refreshed at the end from the new status.
     */
    private void didChangeStreamStatus(VideoStreamStatus streamStatus) {
        this.stream.setStatus(streamStatus);

        switch (streamStatus) {

            case LIVE:
                playbuttonClicked();
                break;
            case WAIT:
                videoWait();
                break;
            case DONE:
                videoDone();
                break;
            case PAUSED:
                videoPaused();
                setVideoURL();
                break;
            case NONE:
                videoStopClicked();
            default:
                break;
        }

        showVideoBanner();


    }

    /**
     * Rechecks the token and stream id with ValidateLogin. The progress wheel is shown only when
     * the buffer bar is not already visible. Both replies stamp licenceTokenValidatedOn. Error
     * code 1007 clears the token and runs the licence check again, and a network error shows a
     * toast; other errors only hide the wheel.
     */
    private void validateToken() {
        if (bufferProgressBar.getVisibility() == View.GONE) {
            showProgressWheel();
        }
        ValidateLogin login = new ValidateLogin(new SLApiClient.ResultListener() {
            @Override
            public void onSuccessResponse(SLApiClient response, Object result) {
                runOnUiThread(new Runnable() {
                    public void run() {
                        licenceTokenValidatedOn = new Date();
                        hideProgressWheel(true);
                    }
                });
            }

            @Override
            public void onErrorResponse(SLApiClient response, MFResponseError error){
                runOnUiThread(new Runnable() {
                    public void run() {
                        licenceTokenValidatedOn = new Date();
                        hideProgressWheel(true);

                        if (error.getCode() == 1007) {
                            licenceToken = null;
                            callLicenceCheck();
                        } else if (error.getCode() == MFResponseError.NETWORK_ERROR) {
                            showErrorToast(R.string.mf_list_network_error_title, Gravity.BOTTOM);
                        }
                    }
                });
            }
        });

        login.addHeader("x-token",licenceToken);
        login.addHeader("x-stream-id",streamId);
            login.fire();
    }

    /**
     * Hides the poster, play button and banner, starts the video and ensures the status
     * subscription exists; a repeat subscribe does nothing.
     */
    private void playbuttonClicked() {
        imageView.setVisibility(View.GONE);
        playerBtn.setVisibility(View.GONE);
        messageView.setVisibility(View.GONE);
        videoView.start();
        scribeStream();
    }

    /**
     * Leaves the poster over a paused video with no play button, so playback does not restart from
     * here; showVideoBanner supplies the text.
     */
    private void videoDone() {
        imageView.setVisibility(View.VISIBLE);
        playerBtn.setVisibility(View.GONE);
        messageView.setVisibility(View.GONE);
        videoView.pause();
        scribeStream();
    }

    /**
     * Same screen state as videoDone, used while the stream has not started yet.
     */
    private void videoWait() {
        imageView.setVisibility(View.VISIBLE);
        playerBtn.setVisibility(View.GONE);
        messageView.setVisibility(View.GONE);
        videoView.pause();
        scribeStream();
    }

    /**
     * Same screen state as videoWait; for this status didChangeStreamStatus also sets the URI
     * again.
     */
    private void videoPaused() {
        imageView.setVisibility(View.VISIBLE);
        playerBtn.setVisibility(View.GONE);
        messageView.setVisibility(View.GONE);
        videoView.pause();
        scribeStream();
    }

    /**
     * NONE only pauses and leaves the poster, play button and banner as they were.
     */
    private void videoStopClicked() {
        videoView.pause();
    }

    /**
     * Hides the banner first, then shows it only for non-VOD streams in WAIT, PAUSED or DONE. WAIT
     * uses the planned start in local time as the title and the planned time text as the
     * description. If the planned start is null, the banner still shows, with an empty title and
     * the description hidden.
     */
    private void showVideoBanner() {
        messageView.setVisibility(View.GONE);
        if (stream.getType() == VideoStreamType.VOD) {
            return;
        }

        boolean show = false;
        if (stream.getStatus() == VideoStreamStatus.LIVE) {
            show = false;
        } else if (stream.getStatus() == VideoStreamStatus.WAIT) {
            show = true;
        } else if (stream.getStatus() == VideoStreamStatus.PAUSED) {
            show = true;
        } else if (stream.getStatus() == VideoStreamStatus.DONE) {
            show = true;
        } else {
            show = false;
        }

        if (!show) {
            return;
        }

        String bannerTitle = "";
        String bannerDesc = "";

        if (stream.getStatus() == VideoStreamStatus.WAIT) {
            Date date = stream.getPlannedStart();
            if (date != null) {
                String dText = DateUtils.getLocalDateString(date, true);
                bannerTitle = String.format(App.instance().getString(R.string.stream_not_started_title), dText);
                bannerDesc = stream.getPlannedTimeToDisplay();
            }
        } else if (stream.getStatus() == VideoStreamStatus.PAUSED) {
            bannerTitle = App.instance().getString(R.string.live_stream_has_been_paused);

        } else if (stream.getStatus() == VideoStreamStatus.DONE) {
            bannerTitle = App.instance().getString(R.string.live_stream_has_been_completed);

        }

        if (show) {
            messageTitleText.setText(bannerTitle);
            messageDescText.setText(bannerDesc);
            // The description shows only when it has text, so PAUSED and DONE banners never show
            // one.
            messageDescText.setVisibility( bannerDesc.length() > 0 ? View.VISIBLE : View.GONE);
            messageView.setVisibility(View.VISIBLE);
        }



    }

    private void shareImage(Uri imageUri) {
        String dialogTitle = "Share Image";
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
        shareIntent.setType("image/*");
        shareIntent.putExtra(Intent.EXTRA_STREAM, imageUri);
        startActivity(Intent.createChooser(shareIntent, dialogTitle));
    }


    /**
     * Logs an image-share event with a null sharedChannel.
     */
    public void sendShareImageEvent(){
        KinesisEventLog kinesisEventLog = getEventLogger();
        kinesisEventLog.addHeaderParam("eventType", KinesisEventLog.ServerLogEventType.PC_MESSAGE_IMAGE_SHARE.getValue());
        kinesisEventLog.addHeaderParam("sharedChannel", null);
        kinesisEventLog.save();
        kinesisEventLog.submit();

    }
    @Override
    public KinesisEventLog getEventLogger() {
        return super.getEventLogger();
    }

    /**
     * Non-null while subscribed; scribeStream checks it so that repeated calls add no second
     * subscription.
     */
    private AppSyncSubscriptionCall<OnUpdateStreamSubscription.Data> videoStreamWatcher;

    /**
     * Subscribes once to updates for streamId. If the AppSync client is not ready yet, it returns
     * without subscribing, and a later call, for example from playbuttonClicked, tries again.
     */
    public void scribeStream() {
        if (videoStreamWatcher != null) {
            return;
        }
        if (AppSyncDataProvider.getInstance().getAWSAppSyncClient() == null) {
            return;
        }
        // Filters on the id from the intent, not on stream.getId().
        OnUpdateStreamSubscription onUpdateStreamSubscription = OnUpdateStreamSubscription.builder().id(streamId).build();
        videoStreamWatcher = AppSyncClientFactory.getInstance(App.instance()).subscribe(onUpdateStreamSubscription);
        videoStreamWatcher.execute(new AppSyncSubscriptionCall.Callback<OnUpdateStreamSubscription.Data>() {
            @Override
            public void onResponse(@Nonnull Response<OnUpdateStreamSubscription.Data> response) {
                if (response == null || response.data() == null) {
                    return;
                }

                final OnUpdateStreamSubscription.OnUpdateStream mutatedStreamData =response.data().onUpdateStream();
                if (mutatedStreamData == null) {
                    return;
                }
                // Results arrive off the main thread, so the changes are applied inside
                // runOnUiThread.
                runOnUiThread(new Runnable() {
                    public void run() {
                        // A new HLS URL reapplies the full details, which sets the new URI with
                        // headers; a push with the same URL changes nothing here.
                        if (mutatedStreamData.hlsUrl() != null && !mutatedStreamData.hlsUrl().equals(stream.getVideoUrl())) {
                            stream.setVideoUrl(mutatedStreamData.hlsUrl());
                            didFinishedStreamDetails(stream);
                        }

                        if (mutatedStreamData.viewersCount() != null) {
                            stream.setViewersCount(mutatedStreamData.viewersCount());
                        } else {
                            // A push without a viewer count is handled as NONE and pauses the
                            // video. A status in the same push is applied next, so for example a
                            // LIVE status starts it again.
                            didChangeStreamStatus(VideoStreamStatus.NONE);
                        }

                        if (mutatedStreamData.status() != null) {
                            // valueOf needs the pushed string to match a VideoStreamStatus
                            // constant name exactly, such as LIVE; any other string throws
                            // IllegalArgumentException.
                            didChangeStreamStatus(VideoStreamStatus.valueOf(mutatedStreamData.status()));
                        }

                        // Runs after the status changes so the live badge matches the final
                        // status.
                        updateLiveCount();
                    }
                });
            }

            @Override
            public void onFailure(@Nonnull ApolloException e) {
                Log.e("ReceivedMutation", "Error response for update" + e);
            }

            @Override
            public void onCompleted() {
                Log.e("onCompleted",  "onCompleted ---> Stream");
            }
        });
    }

    /**
     * Cancels and clears the watcher so a later scribeStream can subscribe again.
     */
    public void unScribeStream() {
        if (videoStreamWatcher != null) {
            videoStreamWatcher.cancel();
            videoStreamWatcher = null;
        }
    }

    /**
     * Shows the live badge only while the stream is LIVE and the count is zero or more; the count
     * text is updated either way.
     */
    public void updateLiveCount() {

        boolean show = false;
        if (stream.getViewersCount() >= 0 && stream.getStatus() == VideoStreamStatus.LIVE) {
            show = true;
        }
        liveBannerView.setVisibility(show ? View.VISIBLE : View.GONE);
        liveCountText.setText(stream.getFormattedViewersCount());
    }

    /**
     * Rebuilds the layout for the new orientation through arangeViews.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        int orientation = newConfig.orientation;
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            isFullScreen = true;
        }
        else if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            isFullScreen =  true;
        }
        arangeViews();
    }

    /**
     * Always hides the comment pane. Landscape hides the title bar, shows the close overlay, lays
     * out horizontally and sets the full-screen window flag; portrait does the reverse. Then the
     * video area is sized to the screen width and the share buttons are set for the orientation.
     */
    public void arangeViews(){

        commentView.setVisibility(View.GONE);

        int orientation = getResources().getConfiguration().orientation;
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            titleView.setVisibility(View.GONE);
            closeBtn.setVisibility(View.VISIBLE);
            outerView.setOrientation(LinearLayout.HORIZONTAL);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, 1f);
            playerView.setLayoutParams(params);
            LinearLayout.LayoutParams pcparams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, 1f);
            commentView.setLayoutParams(pcparams);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

        } else if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            titleView.setVisibility(View.VISIBLE);
            closeBtn.setVisibility(View.GONE);
            outerView.setOrientation(LinearLayout.VERTICAL);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, 1f);
            playerView.setLayoutParams(params);
            LinearLayout.LayoutParams pcparams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, 1f);
            commentView.setLayoutParams(pcparams);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

        }

        DisplayMetrics displaymetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        int width = displaymetrics.widthPixels;


        // 16:9 video area spanning the full screen width
        LinearLayout.LayoutParams vparams = new LinearLayout.LayoutParams(width, (int) ( width*0.5625));
        videoOuterView.setLayoutParams(vparams);

        showShareButton();
    }

    /**
     * Its View parameter fits an XML onClick handler. It appends the text as a local comment,
     * scrolls to the new last row and clears the input.
     */
    public void sendMessage(View view){
        String message = editText.getText().toString();
        if (message.length() == 0) {
            message = "Now, what I want to do is make sure this ImageView is already a square.";
        }
        Comment comment = new Comment(message, message, false);
        commentAdapter.add(comment);
        commentListView.setSelection(commentListView.getCount() - 1);
        editText.getText().clear();
    }

    /**
     * Opens the share sheet with the current stream and licence token.
     */
    public void openShare() {

        try {
            VideoShareBottomSheetDialogFragment shareBottomSheet =
                    new VideoShareBottomSheetDialogFragment();
            shareBottomSheet.stream = stream;
            shareBottomSheet.token = licenceToken;
            shareBottomSheet.show(getSupportFragmentManager(),
                    shareBottomSheet.getTag());
        }catch (Exception ex){

        }

    }


    /**
     * Logs one player-state event. The event type shows playing or paused, and streamType is VIDEO
     * for VOD and LIVE otherwise. playTimeSec is the position in whole seconds; for example, 65400
     * ms gives 65. playerStatus is playing, paused, or readyToPlay while paused with the buffer
     * bar showing. Needs stream to be set, which holds because the loop starts only on onPrepared.
     */
    public void sendVideoLog(){
        String  playerStatus = "readyToPlay";
        KinesisEventLog kinesisEventLog = getEventLogger();


        if (videoView != null && videoView.isPlaying()) {
            kinesisEventLog.addHeaderParam("eventType", KinesisEventLog.ServerLogEventType.VIDEO_PLAYING_STATUS.getValue());
        } else {
            kinesisEventLog.addHeaderParam("eventType", KinesisEventLog.ServerLogEventType.VIDEO_STREAM_PLAY_PAUSED.getValue());
        }


        if (this.stream.getType() == VideoStreamType.VOD) {
            kinesisEventLog.addBodyParam("streamType", "VIDEO");
        } else {
            kinesisEventLog.addBodyParam("streamType", "LIVE");
        }


        kinesisEventLog.addBodyParam("streamId", stream.getId());
        kinesisEventLog.addBodyParam("videoUrl", stream.getVideoUrl());
        kinesisEventLog.addBodyParam("streamStatus", stream.getStatus().name());


        if (videoView != null) {
            kinesisEventLog.addBodyParam("playTimeSec", videoView.getCurrentPosition() / 1000);
            // Saved in milliseconds so the network receiver can resume DONE and PAUSED streams
            // here.
            prevPostion = videoView.getCurrentPosition();

            if (videoView.isPlaying()) {
                playerStatus = "playing";
            } else {
                playerStatus = "paused";
                if (bufferProgressBar.getVisibility() == View.VISIBLE) {
                    playerStatus = "readyToPlay";
                }
            }
        }

        kinesisEventLog.addBodyParam("playerStatus", playerStatus);


        kinesisEventLog.save();
        kinesisEventLog.submit();
    }

    /**
     * Removes any pending tick, then logs at once, so the first event goes out immediately and the
     * next ones every 10 seconds after it.
     */
    public void startRepeating() {
        stopRepeating();
        mfLogRunnable.run();
    }

    private Runnable mfLogRunnable = new Runnable() {
        @Override
        public void run() {
            sendVideoLog();
            // Re-posts itself every 10 000 ms, so one call to startRepeating starts an endless
            // 10-second log cycle that only stopRepeating ends. onPrepared calls startRepeating on
            // every prepare, which ends the running cycle first, so one chain runs at a time.
            mfHandler.postDelayed(this, 10000);
        }
    };

    @Override
    protected void onDestroy() {
        // Stops the logging loop and the stream subscription before teardown so neither calls
        // back into this activity after it is destroyed.
        stopRepeating();
        unScribeStream();
        super.onDestroy();
    }

    public void stopRepeating() {
        mfHandler.removeCallbacks(mfLogRunnable);
    }

}
