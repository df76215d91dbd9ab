/*
 * Drives one publish screen that serves three content kinds, chosen by the "type" extra: an
 * article written in a separate editor, an uploaded audio clip, or an uploaded video. Pickers,
 * transcoding and FileCompressor callbacks fill the shared fields coverUrl, audioUrl, videoUrl,
 * audioDuration and tagId, and publishContent later validates those fields and sends them. When an
 * articleBean extra is present the screen runs in edit mode. initData fetches the stored item,
 * fillArticleData copies it into fields and views, and submitting becomes a JSON PUT with the item
 * id instead of a form POST. The MediaPlayer preview lives from preparePlayer until onDestroy.
 */
package com.telvoro.sschat.ui.home.learn;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.AppUrls;
import com.WebViewActivity;
import com.aop.SingleClick;
import com.base.BaseActivity;
import com.google.gson.Gson;
import com.luck.picture.lib.PictureSelectionModel;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;
import com.luck.picture.lib.tools.PictureFileUtils;
import com.noober.background.drawable.DrawableCreator;
import com.noober.background.view.BLTextView;
import com.telvoro.maplib.LocationManager;
import com.telvoro.sschat.R;
import com.telvoro.sschat.entity.home.ArticleDetailBean;
import com.telvoro.sschat.entity.home.StudyArticleBean;
import com.telvoro.sschat.popup.LearnTagPopup;
import com.telvoro.sschat.ui.home.dynamic.SendSuccessActivity;
import com.zhouyou.http.EasyHttp;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.ApiException;
import unnamed.ClickUtils;
import unnamed.DecimalInputFilter;
import unnamed.FileCompressor;
import unnamed.GetRequest;
import unnamed.HttpCallback;
import unnamed.JsonRequest;
import unnamed.HttpRequest;
import unnamed.ImageEngine;
import unnamed.ImageLoader;
import unnamed.MediaTranscoder;
import unnamed.NumberParser;
import unnamed.PictureHelper;
import unnamed.PostRequest;
import unnamed.ToastUtils;
import unnamed.UploadCallback;
import unnamed.UserPrefs;

public class PublishMediaActivity extends BaseActivity {

    @BindView(R.id.add_cover)
    ImageView addCover;
    @BindView(R.id.iv_video)
    ImageView ivVideo;
    @BindView(R.id.iv_video_play)
    ImageView ivVideoPlay;
    @BindView(R.id.retry)
    BLTextView retry;
    @BindView(R.id.next_icon)
    ImageView nextIcon;
    @BindView(R.id.iv_upload_voice)
    ImageView ivUploadVoice;
    @BindView(R.id.tv_upload_voice)
    TextView tvUploadVoice;
    @BindView(R.id.audition)
    BLTextView audition;
    @BindView(R.id.rl_upload_voice)
    RelativeLayout rlUploadVoice;
    @BindView(R.id.ll_cover)
    LinearLayout llCover;
    @BindView(R.id.rl_video)
    RelativeLayout rlVideo;
    @BindView(R.id.et_title)
    EditText etTitle;
    @BindView(R.id.ll_title)
    LinearLayout llTitle;
    @BindView(R.id.et_intro)
    EditText etIntro;
    @BindView(R.id.ll_intro)
    LinearLayout llIntro;
    @BindView(R.id.tv_tag)
    TextView tvTag;
    @BindView(R.id.sw_pay)
    Switch swPay;
    @BindView(R.id.ll_pay_amount)
    LinearLayout llPayAmount;
    @BindView(R.id.et_pay)
    EditText etPay;
    @BindView(R.id.cb_agree)
    CheckBox cbAgree;

    /**
     * Non-null only in edit mode. Its id selects the detail request and is sent back as "id", so
     * the server receives an update rather than a new item.
     */
    private StudyArticleBean.AllArticleBean articleBean;
    private int publishType;//0-文章 1-音频 2-视频

    /**
     * Package-visible so CoverSelectCallback can set it. Holds the path returned by
     * FileCompressor.compress for a picked cover, or the stored cover URL in edit mode.
     */
    String coverUrl;//封面
    /**
     * Package-visible so TagSelectListener can set it; publishContent refuses to submit while it
     * is empty.
     */
    String tagId;//标签id
    private String audioUrl;//音频
    private String videoUrl;//视频
    /**
     * Shared by audio and video. It is filled from durations in milliseconds divided by 1000 with
     * integer division, so 95500 ms becomes "95".
     */
    private String audioDuration;//音频视频时长 秒为单位
    private String articleContent;
    private String articleTitle;
    /**
     * Null whenever no clip is loaded. The upload row and the audition button both test this, so
     * it must be set back to null after every release.
     */
    private MediaPlayer mediaPlayer;

    /**
     * Builds a launch intent for a new item. Type 0, 1 or 2 selects article, audio or video in
     * initData, and with no articleBean extra submitting creates a new item.
     */
    public static Intent getPublishIntent(Context context, int type) {
        Intent intent = new Intent(context, PublishMediaActivity.class);
        intent.putExtra("type", type);
        return intent;
    }

    /**
     * Same as getPublishIntent but adds the serializable item, which switches the screen into edit
     * mode.
     */
    public static Intent getEditIntent(Context context, int type, StudyArticleBean.AllArticleBean articleBean) {
        Intent intent = new Intent(context, PublishMediaActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("articleBean", articleBean);
        return intent;
    }

    /**
     * Routes taps on the bound views. Most branches depend on publishType, which initData reads
     * from the intent.
     */
    @SingleClick
    @OnClick({R.id.add_cover, R.id.ll_tag, R.id.tv_agree, R.id.rl_upload_voice, R.id.iv_video, R.id.audition, R.id.retry})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Cover picking is handed to CoverSelectCallback, which previews the image and writes
            // coverUrl back into this activity.
            case R.id.add_cover:
                //添加封面
                PictureHelper.selectSingleImage(mContext, new CoverSelectCallback(this));
                break;
            case R.id.ll_tag:
                // TagSelectListener writes the chosen tag id and name back into tagId and tvTag.
                new LearnTagPopup(mContext, new TagSelectListener(this)).show();
                break;
            case R.id.tv_agree://发布条款
                WebViewActivity.startWithUrl(mContext, AppUrls.memberAboutUrl, "《发布条款》");
                break;
            case R.id.rl_upload_voice://上传音频或者文章编辑
                // For articles the row opens PublishArticleActivity seeded with the current title
                // and content, so repeated edits start from the last accepted text.
                if (publishType == 0) {
                    startActivityForResult(PublishArticleActivity.createIntent(mContext, articleTitle, articleContent), (resultCode, data) -> {
                        // On OK the returned title and article replace the local copies. On cancel
                        // a new item forgets any earlier text, while an edited item keeps what
                        // fillArticleData or an earlier edit stored.
                        if (resultCode == RESULT_OK) {
                            //更改
                            articleTitle = data.getStringExtra("title");
                            articleContent = data.getStringExtra("article");
                        } else {
                            if (articleBean == null) {
                                articleTitle = "";
                                articleContent = "";
                            }
                        }
                    });
                } else if (publishType == 1) {
                    // Once a player exists this row does nothing, so replacing a loaded clip goes
                    // through the retry button instead.
                    if (mediaPlayer == null) {
                        openAudioPicker();
                    }
                }
                break;
            case R.id.iv_video://上传视频
                openVideoPicker();
                break;
            case R.id.audition://试听
                // A null player means nothing is loaded yet or a playback error released it, so
                // the tap is ignored.
                if (mediaPlayer == null) {
                    break;
                }
                // Toggles between play and pause; starting playback also starts the progress
                // polling loop.
                if (!mediaPlayer.isPlaying()) {
                    mediaPlayer.start();
                    audition.setText("暂停");
                    updatePlayProgress();
                } else {
                    mediaPlayer.pause();
                    audition.setText("播放");
                }
                break;
            case R.id.retry:
                // Retry opens the audio picker even while a player exists; preparePlayer releases
                // the old player when the new file arrives.
                openAudioPicker();
                break;
        }
    }

    /**
     * Writes "current/total" into tvUploadVoice and re-posts itself every 200 ms while the player
     * keeps playing. Once playback has stopped or the player was nulled, the pending run resets
     * the button text to "播放". It then repeats the times captured on the previous run, so the
     * label can lag the real position by up to 200 ms.
     */
    public void updatePlayProgress() {
        if (mediaPlayer != null) {
            int totalTime = mediaPlayer.getDuration();
            int currentTime = mediaPlayer.getCurrentPosition();
            tvUploadVoice.setText(formatDuration(currentTime) + "/" + formatDuration(totalTime));

            tvUploadVoice.postDelayed(() -> {
                if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                    updatePlayProgress();
                } else {
                    audition.setText("播放");
                    tvUploadVoice.setText(formatDuration(currentTime) + "/" + formatDuration(totalTime));
                }
            }, 200);
        }
    }

    /**
     * Converts milliseconds to zero-padded minutes and seconds, truncating: 125000 ms gives 125 s,
     * then 2 minutes and 5 seconds, so "02:05". Minutes are never wrapped into hours, so 3725000
     * ms gives "62:05".
     */
    private String formatDuration(int duration) {
        int second = duration / 1000;
        int minute = second / 60;
        int realSecond = second % 60;
        return String.format("%02d:%02d", minute, realSecond);
    }

    /**
     * Creates a fresh MediaPlayer for the given local path or URL, releasing any previous one
     * first so only one player is held at a time. Preparation is asynchronous, so the loaded-state
     * UI and audioDuration change only in onPrepared. Until then audioDuration keeps its earlier
     * value.
     */
    private void preparePlayer(String url) {
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
        } else {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
            mediaPlayer = new MediaPlayer();
        }
        //设置音量的控制类型
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        try {
            //设置播放器的数据源
            mediaPlayer.setDataSource(url);

            //监听播放器的准备状态，就是用来检测播放器什么时候回到准备状态
            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    Log.e("TAG", "onPrepared");
                    ivUploadVoice.setImageResource(R.drawable.learn_audio_play);
                    tvUploadVoice.setTextColor(Color.parseColor("#FFFF725C"));
                    tvUploadVoice.setText(formatDuration(mp.getDuration()));
                    audition.setText("试听");
                    // Whole seconds as text, e.g. a 95500 ms clip stores "95"; this is the "time"
                    // value sent when publishing audio.
                    audioDuration = mp.getDuration() / 1000 + "";
                    audition.setVisibility(View.VISIBLE);
                    retry.setVisibility(View.VISIBLE);
                    // Audition and retry appear and the arrow hides, marking the row as holding a
                    // loaded clip.
                    nextIcon.setVisibility(View.GONE);
                }
            });

            //播放完成监听
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    Toast.makeText(mContext, "播放完成", Toast.LENGTH_SHORT).show();
                }
            });


            //播放错误监听
            mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mp, int what, int extra) {
                    Log.i("TAG", what + "ERROR" + extra);
                    // Releases and nulls the field so the next upload-row tap opens the picker
                    // again. Returning false reports the error as unhandled, which under the
                    // Android MediaPlayer API leads to the completion listener being called.
                    mp.release();
                    mediaPlayer = null;
                    return false;
                }
            });
            //异步准备初始化播放器
            mediaPlayer.prepareAsync();
            Log.i("TAG", "Ready to play music");
        } catch (IOException e) {
            // setDataSource failed, so the half-built player is released and the field cleared so
            // later null checks treat the clip as not loaded.
            Log.i("TAG", "ERROR");
            mediaPlayer.release();
            //一定要将已经释放的资源置空
            mediaPlayer = null;
            e.printStackTrace();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_publish_media);
    }

    /**
     * Reads the content type, defaulting to 0 (article), and the optional item to edit, then
     * adapts the shared layout per type. Articles hide the title field and reuse the upload row as
     * the entry to the editor. Videos swap the audio row and cover picker for the video area and
     * the intro field. It also styles the toolbar submit button and wires up the price input.
     */
    @Override
    protected void initData() {
        publishType = getIntent().getIntExtra("type", 0);
        articleBean = (StudyArticleBean.AllArticleBean) getIntent().getSerializableExtra("articleBean");
        if (publishType == 0) {
            setTitle("发布文章");
            ivUploadVoice.setImageResource(R.drawable.learn_edit_article);
            tvUploadVoice.setText("编辑内容");
            llTitle.setVisibility(View.GONE);
            swPay.setText("付费文章");
        } else if (publishType == 1) {
            setTitle("发布音频");

        } else if (publishType == 2) {
            setTitle("发布视频");
            rlUploadVoice.setVisibility(View.GONE);
            llCover.setVisibility(View.GONE);
            rlVideo.setVisibility(View.VISIBLE);
            llIntro.setVisibility(View.VISIBLE);
            swPay.setText("付费视频");
        }

        // Edit mode: the stored item is fetched asynchronously and copied into the views by
        // fillArticleData when it arrives.
        if (articleBean != null) {
            loadArticleDetail(articleBean.getId());
        }

        toolbar.getRightTextView().setText("提交");
        toolbar.getRightTextView().setTextColor(ContextCompat.getColor(this, R.color.grey850));
        DrawableCreator.Builder builder = new DrawableCreator.Builder()
                .setCornersRadius(getResources().getDimension(R.dimen.dp_4))
                .setSolidColor(ContextCompat.getColor(this, R.color.yellow600));
        toolbar.getRightTextView().setBackground(builder.build());
        // Copies the button's existing layout params, then adds margins and right alignment so the
        // styled button sits inside the toolbar's right edge.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(toolbar.getRightTextView().getLayoutParams());
        params.setMargins(0, (int) getResources().getDimension(R.dimen.dp_7), (int) getResources().getDimension(R.dimen.dp_14), (int) getResources().getDimension(R.dimen.dp_7));
        params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        toolbar.getRightTextView().setLayoutParams(params);
        toolbar.getRightTextView().setOnClickListener(v -> {
            // The submit tap goes on only when ClickUtils.isFastClick(500) returns true; otherwise
            // it is dropped.
            if (!ClickUtils.isFastClick(500)) {
                return;
            }
            // Agreement to the publishing terms is checked before any field validation.
            if (!cbAgree.isChecked()) {
                ToastUtils.show(mContext, "请勾选并阅读发布条款");
                return;
            }
            publishContent();
        });
        // Caps the price input at 999.0 with zero decimal digits, so this filter admits only whole
        // amounts up to 999.
        DecimalInputFilter payFilter = new DecimalInputFilter(etPay, 999.0);
        payFilter.setDecimalDigits(0);
        etPay.setFilters(new InputFilter[]{payFilter});
        swPay.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    llPayAmount.setVisibility(View.VISIBLE);
                } else {
                    llPayAmount.setVisibility(View.GONE);
                }
                // Turning paid off disables and empties the amount; publishContent also ignores
                // the field whenever the switch is off.
                etPay.setEnabled(isChecked);
                if (!isChecked) {
                    etPay.setText("");
                }
            }
        });
    }

    /**
     * Validates the form for the current type, builds one parameter map and sends it to the
     * matching release endpoint. Checks run in a fixed order and stop with a toast at the first
     * failure: price, then the type-specific fields, then the tag.
     */
    private void publishContent() {
        String price = "";
        // A paid item needs a price that NumberParser parses to more than zero. For a free item
        // price stays "" and is still sent.
        if (swPay.isChecked()) {
            price = etPay.getText().toString().trim();
            if (NumberParser.parseDouble(price) <= 0) {
                ToastUtils.show(mContext, "请输入付费金额");
                return;
            }
        }
        // The article endpoint is the default; the audio and video branches overwrite it.
        String url = "study/v2/article/release";
        Map<String, Object> data = new HashMap<>();
        // Articles need content and a cover. The title is sent as it stands because the title
        // field is hidden for this type.
        if (publishType == 0) {
            //文章
            if (TextUtils.isEmpty(articleContent)) {
                ToastUtils.show(mContext, "请编辑内容");
                return;
            }
            if (TextUtils.isEmpty(coverUrl)) {
                ToastUtils.show(mContext, "请添加封面");
                return;
            }
            data.put("content", articleContent);
            data.put("title", articleTitle);
            data.put("cover", coverUrl);
        } else if (publishType == 1) {
            //音频
            if (TextUtils.isEmpty(audioUrl)) {
                ToastUtils.show(mContext, "请添加音频");
                return;
            }
            if (TextUtils.isEmpty(coverUrl)) {
                ToastUtils.show(mContext, "请添加封面");
                return;
            }
            String title = etTitle.getText().toString().trim();
            // Titles shorter than 5 characters after trimming are rejected, and the field's hint
            // is reused as the error text.
            if (TextUtils.isEmpty(title) || title.length() < 5) {
                ToastUtils.show(mContext, etTitle.getHint().toString());
                return;
            }
            data.put("url", audioUrl);
            data.put("title", title);
            data.put("time", audioDuration);
            data.put("cover", coverUrl);
            url = "study/v2/audio/release";
        } else if (publishType == 2) {
            //视频
            if (TextUtils.isEmpty(videoUrl)) {
                ToastUtils.show(mContext, "请添加视频");
                return;
            }
            String title = etTitle.getText().toString().trim();
            if (TextUtils.isEmpty(title) || title.length() < 5) {
                ToastUtils.show(mContext, etTitle.getHint().toString());
                return;
            }
            String intro = etIntro.getText().toString().trim();
            if (TextUtils.isEmpty(intro) || intro.length() < 5) {
                ToastUtils.show(mContext, etIntro.getHint().toString());
                return;
            }
            data.put("url", videoUrl);
            data.put("title", title);
            data.put("desc", intro);
            data.put("time", audioDuration);
            // The video cover is not a picked image but the uploaded video URL with a
            // snapshot-processing query appended, so coverUrl plays no part for videos.
            data.put("cover", videoUrl + "?x-oss-process=video/snapshot,t_1,w_400,ar_auto");
            url = "study/v2/video/release";
        }
        // The tag is checked last, after every type-specific field.
        if (TextUtils.isEmpty(tagId)) {
            ToastUtils.show(mContext, "请选择标签");
            return;
        }
        data.put("cate_id", tagId);
        // Coordinates from LocationManager are sent as strings.
        data.put("latitude", "" + LocationManager.getInstance().getLatitude());
        data.put("longitude", "" + LocationManager.getInstance().getLongitude());
        // "1" marks a paid item and "0" a free one; fillArticleData reads this back as getType()
        // == 1.
        data.put("type", swPay.isChecked() ? "1" : "0");
        data.put("price", price);

        HttpCallback<Object> callback = new HttpCallback<Object>() {
            @Override
            public void onSuccess(Object t) {
                // After an article is accepted, the two stored article preferences are removed
                // before leaving.
                if (publishType == 0) {
                    UserPrefs.removePreference(mContext, "article_title");
                    UserPrefs.removePreference(mContext, "article_content");
                }
                SendSuccessActivity.start(mContext, "提交成功", "提交信息已进入审核中，请耐心等待~ 审核结果将通过通知助手通知");
                // RESULT_OK tells the launching screen that something was submitted, then the
                // activity finishes.
                setResult(RESULT_OK);
                finish();
            }

            @Override
            public void onError(ApiException e) {
                ToastUtils.showError(mContext, e.getMessage());
            }
        };
        // Edit mode sends the map, plus the item id, as a JSON body via PUT. New items send the
        // same map as form parameters via POST.
        if (articleBean != null) {
            data.put("id", articleBean.getId());
            JsonRequest httpJsonRequest = EasyHttp.put(url);
            httpJsonRequest.setJson(new Gson().toJson(data));
            addDisposable(((JsonRequest) httpJsonRequest).execute(callback));
        } else {
            HttpRequest mHttpRequest = EasyHttp.post(url);
            mHttpRequest.params(data);
            addDisposable(((PostRequest) mHttpRequest).execute(callback));
        }
    }


    /**
     * Opens the picker for one video of 1 to 600 seconds, with the camera allowed. The chosen file
     * is shown as a thumbnail, transcoded by MediaTranscoder, size-checked and passed to
     * FileCompressor.compress. Only the path returned by that final success is stored in videoUrl.
     * A size or FileCompressor failure resets the preview, so publishContent keeps refusing until
     * the chain completes.
     */
    private void openVideoPicker() {
        PictureSelectionModel selectionModel = PictureSelector.create(mContext)
                .openGallery(PictureMimeType.ofVideo())
                .imageEngine(ImageEngine.createEngine())
                .isWeChatStyle(true);
        PictureHelper.applyStyle(selectionModel, mContext);
        selectionModel.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                .selectionMode(PictureConfig.SINGLE)// 多选 or 单选
                .isSingleDirectReturn(true)//单选模式下 是否直接返回
                .isCamera(true)
                .isZoomAnim(true)
                .isCompress(true)
                .isPageStrategy(true, true)// 是否开启分页策略
                .synOrAsy(true)
                .queryMaxFileSize(100f)// 查询指定大小
                .videoMinSecond(1)// 视频秒数过滤 大于1s
                .videoMaxSecond(600)// 视频秒数过滤 大于600s
                .recordVideoSecond(6 * 130)// 视频秒数录制 默认60s
                .minimumCompressSize(100)// 小于100kb的图片不压缩
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(List<LocalMedia> result) {
                        // 结果回调
                        if (result != null && !result.isEmpty()) {
                            // This local name shadows the videoUrl field, which is set only after
                            // FileCompressor succeeds.
                            String videoUrl = PictureHelper.getRealPath(result.get(0));
                            // The picker's duration in milliseconds is stored as whole seconds for
                            // the "time" parameter.
                            audioDuration = result.get(0).getDuration() / 1000 + "";
                            ImageLoader.load(mContext, videoUrl, ivVideo);
                            ivVideoPlay.setVisibility(View.VISIBLE);

                            File file = new File(videoUrl);
                            // Picks the lower bitrate only when the file was last modified more
                            // than 600 seconds ago and is larger than 99 MiB. For example, a 120
                            // MiB file modified 20 minutes ago gets "1024k". The same file just
                            // recorded, or any 50 MiB file, gets "3072k".
                            boolean isDefinition = (System.currentTimeMillis() - file.lastModified() > 600 * 1000) && file.length() > 99 * 1024 * 1024;
                            MediaTranscoder.compressVideo(videoUrl, null, isDefinition ? "1024k" : "3072k", new PictureHelper.ResultCallback() {
                                @Override
                                public void onProgress(float progress) {
                                    //压缩进度 0-100
                                    showLoadingDialog("压缩中 " + progress + "%");
                                }

                                @Override
                                public void onResult(boolean isAudio, String destPath, String originPath, String errMsg) {
                                    File file = new File(destPath);
                                    // Rejects transcoded output above 100 MiB (104857600 bytes)
                                    // and restores the empty video placeholder.
                                    if (file.length() > 100 * 1024 * 1024) {
                                        ToastUtils.showError(mContext, "只能上传小于100M大小的文件");
                                        ImageLoader.load(mContext, R.drawable.ic_add_pic, ivVideo);
                                        ivVideoPlay.setVisibility(View.GONE);
                                        dismissLoadingDialog();
                                        return;
                                    }
                                    //压缩后进行上传到服务器
                                    FileCompressor.compress(mContext, destPath, new UploadCallback() {
                                        @Override
                                        public void onStart() {

                                        }

                                        @Override
                                        public void onError(String errMsg) {
                                            ToastUtils.showError(mContext, errMsg);
                                            ImageLoader.load(mContext, R.drawable.ic_add_pic, ivVideo);
                                            ivVideoPlay.setVisibility(View.GONE);
                                            dismissLoadingDialog();
                                        }

                                        @Override
                                        public void onSuccess(String filePath, List<String> msg) {
                                            // Qualified with the outer instance because the local
                                            // videoUrl in onResult shadows the field.
                                            PublishMediaActivity.this.videoUrl = filePath;
                                            dismissLoadingDialog();
                                        }
                                    });
                                }

                                @Override
                                public void onFinish() {
                                    // Shows a blank loading dialog when transcoding finishes.
                                    showLoadingDialog("");
                                }
                            });


                        }
                    }

                    @Override
                    public void onCancel() {
                        // 取消
                    }
                });
    }

    /**
     * Opens the picker for one audio file of 1 to 1800 seconds, with compression off; the first
     * result's real path goes to uploadAudio.
     */
    private void openAudioPicker() {
        PictureSelectionModel selectionModel = PictureSelector.create(mContext)
                .openGallery(PictureMimeType.ofAudio())
                .imageEngine(ImageEngine.createEngine())
                .isWeChatStyle(true);
        PictureHelper.applyStyle(selectionModel, mContext);
        selectionModel.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                .selectionMode(PictureConfig.SINGLE)// 多选 or 单选
                .isSingleDirectReturn(true)//单选模式下 是否直接返回
                .isCamera(true)
                .isZoomAnim(true)
                .isCompress(false)
                .isPageStrategy(true, true)// 是否开启分页策略
                .synOrAsy(true)
                .queryMaxFileSize(100f)// 查询指定大小
                .videoMinSecond(1)// 视频秒数过滤 大于1s
                .videoMaxSecond(1800)// 视频秒数过滤 大于30分钟
                .recordVideoSecond(30 * 60)// 视频秒数录制 默认60s
                .minimumCompressSize(100)// 小于100kb的图片不压缩
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(List<LocalMedia> result) {
                        // 结果回调
                        if (result != null && !result.isEmpty()) {
                            String imgUrl = PictureHelper.getRealPath(result.get(0));
                            uploadAudio(imgUrl);
                        }
                    }

                    @Override
                    public void onCancel() {
                        // 取消
                    }
                });
    }


    /**
     * Fetches the stored item from the view endpoint that matches publishType, passing its id. On
     * success the matching sub-object of the response goes to fillArticleData; on failure an error
     * toast is shown and the form stays empty.
     */
    private void loadArticleDetail(String id) {
        String url = "";
        if (publishType == 0) {
            url = "study/v2/article/view";
        } else if (publishType == 1) {
            url = "study/v2/audio/view";
        } else if (publishType == 2) {
            url = "study/v2/video/view";
        }
        HttpRequest getRequest = EasyHttp.get(url);
        getRequest.params("id", id);
        addDisposable(((GetRequest) getRequest).execute(new HttpCallback<ArticleDetailBean>() {
            @Override
            public void onSuccess(ArticleDetailBean articleDetailBean) {
                if (publishType == 0) {
                    fillArticleData(articleDetailBean.getArticle());
                } else if (publishType == 1) {
                    fillArticleData(articleDetailBean.getAudio());
                } else if (publishType == 2) {
                    fillArticleData(articleDetailBean.getVideo());
                }
            }

            @Override
            public void onError(ApiException e) {
                ToastUtils.showError(mContext, e.getMessage());
            }
        }));

    }

    /**
     * Copies a fetched item into fields and views; a null item changes nothing. The fields that
     * publishContent validates are restored, so an unchanged edit can be submitted again.
     */
    private void fillArticleData(ArticleDetailBean.ArticleBean article) {
        if (article != null) {
            if (publishType == 0) {
                articleTitle = article.getTitle();
                articleContent = article.getContent();
                coverUrl = article.getCover();
                if (!TextUtils.isEmpty(coverUrl)) {
                    ImageLoader.load(mContext, coverUrl, addCover);
                }
            } else if (publishType == 1) {
                audioUrl = article.getUrl();
                // Prepares a player from the stored URL, so audition works and the row shows the
                // loaded state without a new pick.
                preparePlayer(audioUrl);
                coverUrl = article.getCover();
                if (!TextUtils.isEmpty(coverUrl)) {
                    ImageLoader.load(mContext, coverUrl, addCover);
                }
                audioDuration = article.getTime();
                etTitle.setText(article.getTitle());
            } else if (publishType == 2) {
                videoUrl = article.getUrl();
                ImageLoader.load(mContext, videoUrl, ivVideo);
                ivVideoPlay.setVisibility(View.VISIBLE);
                // For video the cover is shown in addCover but not kept in coverUrl, matching
                // publishContent, which derives the video cover from videoUrl.
                ImageLoader.load(mContext, article.getCover(), addCover);
                audioDuration = article.getTime();
                etTitle.setText(article.getTitle());
                etIntro.setText(article.getDesc());
            }
            tagId = article.getCate_id();
            tvTag.setText(article.getCate_name());
            // setChecked fires the switch listener only when the state changes, so etPay is
            // enabled here directly. The price is written after the switch so the listener's
            // clearing cannot erase it.
            swPay.setChecked(article.getType() == 1);
            etPay.setEnabled(article.getType() == 1);
            if (article.getType() == 1) {
                etPay.setText(article.getPrice());
            } else {
                etPay.setText("");
            }

        }
    }


    /**
     * Accepts only paths ending in one of the six listed extensions for files of at most 100 MiB,
     * then runs MediaTranscoder.convertAudio. Only onSkip goes further: it prepares the preview
     * player from the given path and passes that path to FileCompressor.compress, whose success
     * sets audioUrl. The returned disposable is tracked with the activity's others.
     */
    private void uploadAudio(String imgUrl) {
        // The empty branch means a listed extension simply falls through to the size check.
        if (imgUrl.endsWith(".wav") || imgUrl.endsWith(".amr") || imgUrl.endsWith(".mp3")
                || imgUrl.endsWith(".ogg") || imgUrl.endsWith(".aac") || imgUrl.endsWith(".ac3")) {
        } else {
            com.hjq.toast.ToastUtils.show("不支持此格式音频，仅支持.wav .amr .mp3 .ogg .aac .ac3格式");
            return;
        }
        File file = new File(imgUrl);
        // 100 * 1024 * 1024 = 104857600 bytes; a larger file is rejected before any conversion
        // starts.
        if (file.length() > 100 * 1024 * 1024) {
            ToastUtils.showError(mContext, "只能上传小于100M大小的文件");
            return;
        }
        showLoadingDialog("");
        addDisposable(MediaTranscoder.convertAudio(imgUrl, new MediaTranscoder.TranscodeCallback() {
            @Override
            public void onSkip(String audioFilePath) {
                preparePlayer(audioFilePath);
                //压缩后进行上传到服务器
                FileCompressor.compress(mContext, audioFilePath, new UploadCallback() {
                    @Override
                    public void onStart() {
                        showLoadingDialog("");
                    }

                    @Override
                    public void onError(String errMsg) {
                        ToastUtils.showError(mContext, errMsg);
                        dismissLoadingDialog();
                    }

                    @Override
                    public void onSuccess(String filePath, List<String> msg) {
                        audioUrl = filePath;
                        dismissLoadingDialog();
                    }
                });
            }

            @Override
            public void onFailure(String inputPath, String outPath) {
                dismissLoadingDialog();
            }

            @Override
            public void onProgress(int progress) {
                showLoadingDialog("处理中" + progress + "%");
            }
        }));
    }

    /**
     * Releases the preview player and deletes the picture selector's cached files for this
     * context.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        //播放完 释放资源
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        PictureFileUtils.deleteAllCacheDirFile(mContext);
    }

    /**
     * Pauses rather than releases, so the player and its loaded clip stay available when the
     * screen returns.
     */
    @Override
    protected void onStop() {
        super.onStop();
        //停止暂停音乐的播放
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
        }
    }
}
