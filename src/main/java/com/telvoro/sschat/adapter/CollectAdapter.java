/*
 * Lists saved favorites (CollectDao records) in a recycler view, choosing each row's layout from
 * the record's numeric type string. getViewType parses that string, OnCreateViewHolder maps it to
 * one of seven inner holders, and each holder's setData fills its own views plus a shared caption
 * of name, time and tag. Holders read the adapter's showSenderName, conversationId and chatType
 * fields. Until setConversationInfo runs, detail screens receive a null id and chat type 0. Voice
 * rows share one player instance, and file rows start a download while binding when no local copy
 * exists.
 */
package com.telvoro.sschat.adapter;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.text.Spannable;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bean.MenuBean;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hyphenate.easeui.utils.EaseSmileUtils;
import com.hyphenate.easeui.widget.chatrow.EaseChatRowVoicePlayer;
import com.hyphenate.util.DateUtils;
import com.hyphenate.util.TextFormater;
import com.milelia.MemusPopup2;
import com.view.VideoImageView;
import com.telvoro.sschat.R;
import com.telvoro.sschat.entity.CollectDao;
import com.telvoro.sschat.entity.group.ArchhiveListBean;
import com.telvoro.sschat.ui.group.collect.CollectDetailActivity;
import com.zhouyou.http.EasyHttp;

import java.io.File;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.yczbj.ycrefreshviewlib.adapter.RecyclerArrayAdapter;
import org.yczbj.ycrefreshviewlib.viewHolder.BaseViewHolder;

import unnamed.ClipboardUtil;
import unnamed.CacheDirs;
import unnamed.FileDownloader;
import unnamed.GetRequest;
import unnamed.HttpRequest;
import unnamed.ImageLoader;
import unnamed.NumberParser;
import unnamed.ToastUtils;

public class CollectAdapter extends RecyclerArrayAdapter<CollectDao> {
    /**
     * Passed into every detail-screen intent; stays null until setConversationInfo is called.
     */
    private String conversationId;
    /**
     * Chat type for the detail intent; stays 0 until setConversationInfo sets it.
     */
    private int chatType;
    /**
     * When true, captions lead with the record's sender name, otherwise with the conversation
     * name; only the two-argument constructor sets it, so the one-argument constructor leaves it
     * false.
     */
    private boolean showSenderName;

    /**
     * Row taps split by type here: type "8" archive records send a request for archive details
     * instead of opening the detail screen, and every other type opens the detail activity with
     * the current conversation info.
     */
    public CollectAdapter(Context context) {
        super(context);
        setOnItemClickListener(position -> {
            final CollectDao dao = getAllData().get(position);
            if (dao.getType().equals("8")){
                // An archive record keeps its archive data as JSON in its text field; only
                // title_id is taken from it to build the request.
                ArchhiveListBean bean = new Gson().fromJson(dao.getText(),ArchhiveListBean.class);
                // The GET request's response goes to ArchiveListCallback, which is handed this
                // adapter.
                HttpRequest request = EasyHttp.get("group/v1/getArchive");
                request.addParam("title_id",bean.getTitle_id());
                ((GetRequest) request).execute(new ArchiveListCallback(this));
            }else {
                getContext().startActivity(CollectDetailActivity.createIntent(getContext(), dao, conversationId, chatType));
            }

        });
    }

    /**
     * Unlike the one-argument constructor, this one sends every tap, archive rows included,
     * straight to the detail activity.
     */
    public CollectAdapter(Context context, boolean showSenderName) {
        super(context);
        this.showSenderName = showSenderName;
        setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                getContext().startActivity(CollectDetailActivity.createIntent(getContext(), getAllData().get(position), conversationId, chatType));
            }
        });
    }

    /**
     * The listeners read these fields when a row is tapped, not when it is bound, so setting them
     * after the list is shown still affects later taps.
     */
    public void setConversationInfo(String conversationId, int chatType) {
        this.conversationId = conversationId;
        this.chatType = chatType;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case 0:
            case 7:
                return new TextViewHolder(parent);
            case 1:
            case 2:
                return new ImageViewHolder(parent);
            case 3:
                return new VoiceViewHolder(parent);
            case 4:
                return new LocationViewHolder(parent);
            case 5:
                return new FileViewHolder(parent);
            case 6:
                return new RecordViewHolder(parent);
            case 8:
                return new ArchiveViewHolder(parent);
        }
        return new TextViewHolder(parent);
    }

    @Override
    public int getViewType(int position) {
        // The stored type string, for example "5", becomes view type 5, which OnCreateViewHolder
        // switches on.
        CollectDao dao = getAllData().get(position);
        return NumberParser.parseInt(dao.getType());
    }

    /**
     * Text and note rows show the text with emoji spans, open details on tap and offer a copy menu
     * on long press.
     */
    class TextViewHolder extends BaseViewHolder<CollectDao> {
        private TextView textView;

        public TextViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_collect_text);
            textView = getView(R.id.text);
            // The scrolling movement method together with selectable text lets long entries scroll
            // inside the row and be selected.
            textView.setMovementMethod(ScrollingMovementMethod.getInstance());
            textView.setTextIsSelectable(true);
        }

        @Override
        public void setData(final CollectDao dao) {
            super.setData(dao);
            // EaseSmileUtils turns emoji codes in the stored text into image spans before display.
            Spannable span = EaseSmileUtils.getSmiledText(getContext(), dao.getText());
            textView.setText(span, TextView.BufferType.SPANNABLE);
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getContext().startActivity(CollectDetailActivity.createIntent(getContext(), dao, conversationId, chatType));
                }
            });

            // The popup holds one entry, so any item click copies the text currently shown and
            // shows a toast; returning true consumes the long press so the tap listener does not
            // fire as well.
            textView.setOnLongClickListener(v -> {
                List<MenuBean> list = new ArrayList<>();
                list.add(new MenuBean(0, "复制文字"));
                MemusPopup2 memusPopup = new MemusPopup2(getContext(),list);
                memusPopup.setBackgroundColor(0);
                memusPopup.setItemClickListener(position -> {
                    ClipboardUtil.copy(getContext(),textView.getText().toString());
                    ToastUtils.show("已复制");
                });
                memusPopup.setGravity(Gravity.CENTER);
                memusPopup.showAt(textView);
                return true;
            });

            String name;
            // Type "7" rows use a fixed label in place of the conversation name; that label only
            // appears when showSenderName is false.
            if (dao.getType().equals("7")) {
                name = "笔记";
            } else {
                name = dao.getConversation_name();
            }
            if (showSenderName) {
                // The caption is the chosen name, a " | " separator and the timestamp formatted by
                // DateUtils; every holder below builds it the same way.
                setText(R.id.time, dao.getName() + " | " + DateUtils.getTimestampString(new Date(dao.getTimestamp())));
            } else {
                setText(R.id.time, name + " | " + DateUtils.getTimestampString(new Date(dao.getTimestamp())));
            }
            // A null tag is shown as empty text, so a recycled row does not keep the previous
            // record's tag.
            setText(R.id.tag, dao.getTag() == null ? "" : dao.getTag());
        }
    }

    /**
     * Location rows show the stored address text plus the common caption and tag; a null address
     * becomes empty text.
     */
    class LocationViewHolder extends BaseViewHolder<CollectDao> {
        public LocationViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_collect_location);
        }

        @Override
        public void setData(CollectDao dao) {
            super.setData(dao);
            setText(R.id.address, dao.getAddress() == null ? "" : dao.getAddress());

            if (showSenderName) {
                setText(R.id.time, dao.getName() + " | " + DateUtils.getTimestampString(new Date(dao.getTimestamp())));
            } else {
                setText(R.id.time, dao.getConversation_name() + " | " + DateUtils.getTimestampString(new Date(dao.getTimestamp())));
            }
            setText(R.id.tag, dao.getTag() == null ? "" : dao.getTag());
        }
    }

    /**
     * Image and video rows; type "2" marks the view as video and loads the thumbnail rather than
     * the full media.
     */
    class ImageViewHolder extends BaseViewHolder<CollectDao> {
        VideoImageView imageView;

        public ImageViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_collect_image);
            imageView = getView(R.id.image);
        }

        @Override
        public void setData(CollectDao dao) {
            super.setData(dao);
            if (dao.getType().equals("2")) {
                imageView.setVideo(true);
                // The local copy is loaded when CacheDirs reports that it exists; otherwise the
                // remote path is loaded.
                if (CacheDirs.exists(dao.getThumbnailLocalPath())) {
                    ImageLoader.load(getContext(), dao.getThumbnailLocalPath(), imageView);
                } else {
                    ImageLoader.load(getContext(), dao.getThumbnailRemotePath(), imageView);
                }
            } else {
                if (CacheDirs.exists(dao.getLocalPath())) {
                    ImageLoader.load(getContext(), dao.getLocalPath(), imageView);
                } else {
                    ImageLoader.load(getContext(), dao.getRemotePath(), imageView);
                }
            }

            if (showSenderName) {
                setText(R.id.time, dao.getName() + " | " + DateUtils.getTimestampString(new Date(dao.getTimestamp())));
            } else {
                setText(R.id.time, dao.getConversation_name() + " | " + DateUtils.getTimestampString(new Date(dao.getTimestamp())));
            }
            setText(R.id.tag, dao.getTag() == null ? "" : dao.getTag());
        }
    }

    /**
     * Voice rows: a tap fetches the clip through FileDownloader and plays it on the shared
     * EaseChatRowVoicePlayer, animating the icon while it plays.
     */
    class VoiceViewHolder extends BaseViewHolder<CollectDao> {
        TextView durationView;
        RelativeLayout bubbleLayout;
        ImageView voiceIconView;
        private AnimationDrawable animationDrawable;
        private EaseChatRowVoicePlayer voicePlayer;

        public VoiceViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_collect_voice);
            durationView = getView(R.id.tv_length);
            bubbleLayout = getView(R.id.bubble);
            voiceIconView = getView(R.id.iv_voice);
            // getInstance supplies a player shared by all voice rows, so a tap on one row can stop
            // audio that another row started.
            voicePlayer = EaseChatRowVoicePlayer.getInstance(getContext());
        }

        /**
         * Playback and animation start only when the path points to an existing regular file;
         * otherwise the tap ends without sound.
         */
        final void playVoice(String path, String msgId) {
            File file = new File(path);
            if (file.exists() && file.isFile()) {
                playAudio(path, msgId);
                startVoiceAnimation();
            }
        }

        private void playAudio(String path, String localId) {
            // The completion listener resets the icon when a clip ends by itself; manual stops
            // reset it in the tap handler.
            voicePlayer.play(path, localId, new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    stopVoiceAnimation();
                }
            });
        }

        @Override
        public void setData(final CollectDao dao) {
            super.setData(dao);
            // A positive duration is shown followed by a quote mark, so 12 becomes 12"; zero or
            // less hides the label, and INVISIBLE keeps its space in the layout.
            if (dao.getDuration() > 0) {
                durationView.setText(dao.getDuration() + "\"");
                durationView.setVisibility(View.VISIBLE);
            } else {
                durationView.setVisibility(View.INVISIBLE);
            }
            if (showSenderName) {
                setText(R.id.time, dao.getName() + " | " + DateUtils.getTimestampString(new Date(dao.getTimestamp())));
            } else {
                setText(R.id.time, dao.getConversation_name() + " | " + DateUtils.getTimestampString(new Date(dao.getTimestamp())));
            }
            setText(R.id.tag, dao.getTag() == null ? "" : dao.getTag());
            bubbleLayout.setOnClickListener(v -> {
                // Whatever is playing is stopped first, so only one clip plays at a time across
                // all rows.
                if (voicePlayer.isPlaying()) {
                    voicePlayer.stop();
                    stopVoiceAnimation();
                    // Play ids are adapter positions written as strings, as passed in onSuccess
                    // below, so a match means the tap hit the row that was playing.
                    String playId = voicePlayer.getCurrentPlayingId();
                    // a second tap on the item that is playing only stops it
                    if (String.valueOf(getDataPosition()).equals(playId)) {
                        return;
                    }
                }
                // The download is requested on every tap that gets past the stop check, and errors
                // are dropped, which leaves the row silent.
                FileDownloader.downloadVoice(dao.getRemotePath(), false, new FileDownloader.Callback() {
                    @Override
                    public void onSuccess(final String path) {
                        // The position is read when the download finishes, so the play id reflects
                        // the row's position at that moment.
                        playVoice(path, getDataPosition()+"");
                    }

                    @Override
                    public void onError(Throwable ex) {

                    }
                });
            });
        }

        //show the voice playing animation
        public void startVoiceAnimation() {
            // The cast relies on the resource set just before being an animation list, so
            // getDrawable returns an AnimationDrawable.
            voiceIconView.setImageResource(R.anim.voice_from_icon);
            animationDrawable = (AnimationDrawable) voiceIconView.getDrawable();
            animationDrawable.start();
        }

        //stop animation if pause
        public void stopVoiceAnimation() {
            // Null until the first start, because a stop can arrive before any animation has run.
            if (animationDrawable != null) {
                animationDrawable.stop();
            }
            voiceIconView.setImageResource(R.drawable.ease_chatfrom_voice_playing);
        }
    }

    /**
     * File rows show the name, a formatted size and a downloaded state, and start a download
     * during binding when the local path does not exist.
     */
    class FileViewHolder extends BaseViewHolder<CollectDao> {
        TextView fileNameView;
        TextView fileSizeView;
        TextView fileStateView;

        public FileViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_collect_file);
            fileNameView = getView(R.id.tv_file_name);
            fileSizeView = getView(R.id.tv_file_size);
            fileStateView = getView(R.id.tv_file_state);
        }

        @Override
        public void setData(final CollectDao dao) {
            super.setData(dao);
            // Tagging the state view with the bound record lets the async callback tell whether
            // this holder still shows that record.
            fileStateView.setTag(dao);
            String path = dao.getLocalPath();
            fileNameView.setText(dao.getFileName());
            // TextFormater turns the stored file size into a display string.
            fileSizeView.setText(TextFormater.getDataSize(dao.getFileSize()));
            if (CacheDirs.exists(path)) {
                fileStateView.setText(R.string.Have_downloaded);
            } else {
                fileStateView.setText(R.string.Did_not_download);
                // The download starts during binding, so scrolling a file without a local copy
                // into view is enough to request it.
                FileDownloader.downloadFile(dao.getRemotePath(), false, new FileDownloader.Callback() {
                    @Override
                    public void onSuccess(String path) {
                        // The new path is stored on the record and saved by matching its
                        // timestamp, so later binds find the local file and skip the download.
                        dao.setLocalPath(path);
                        dao.saveOrUpdate("timestamp = ?", dao.getTimestamp() + "");
                        // Example: the holder is bound to record A and then recycled to record B
                        // before A's download ends; the tag is now B, so A's callback saves A but
                        // leaves B's label unchanged.
                        if (fileStateView.getTag() == dao) {
                            fileStateView.setText(R.string.Have_downloaded);
                        }
                    }

                    @Override
                    public void onError(Throwable ex) {

                    }
                });
            }

            if (showSenderName) {
                setText(R.id.time, dao.getName() + " | " + DateUtils.getTimestampString(new Date(dao.getTimestamp())));
            } else {
                setText(R.id.time, dao.getConversation_name() + " | " + DateUtils.getTimestampString(new Date(dao.getTimestamp())));
            }
            setText(R.id.tag, dao.getTag() == null ? "" : dao.getTag());
        }
    }

    /**
     * Chat-record rows: the content field holds a JSON list of messages, shown as one line per
     * message plus a preview of the first image or video.
     */
    class RecordViewHolder extends BaseViewHolder<CollectDao> {
        TextView textView;
        VideoImageView imageView;

        public RecordViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_collect_record);
            imageView = getView(R.id.image);
            textView = getView(R.id.text);
        }

        @Override
        public void setData(CollectDao dao) {
            super.setData(dao);
            Type type = new TypeToken<List<CollectDao>>() {
            }.getType();
            List<CollectDao> list = new Gson().fromJson(dao.getContent(), type);
            StringBuilder builder = new StringBuilder();
            String imgPath = null;
            // The flag is reset because a recycled holder may have shown a video before; only a
            // video cell that is picked as the preview sets it back to true.
            imageView.setVideo(false);
            // Each cell adds a line of its name and a colon, followed by its text or a bracketed
            // placeholder for its type; unknown types add only the name prefix.
            for (CollectDao cell : list) {

                if (builder.length() != 0) {
                    builder.append("\n");
                }
                builder.append(cell.getName() + ":");
                switch (cell.getType()) {
                    case "0":
                        builder.append(cell.getText());
                        break;
                    case "1":
                        builder.append("[图片]");
                        // Once a preview path is chosen, later media cells only add their
                        // placeholder, and continue skips the path lookup.
                        if (!TextUtils.isEmpty(imgPath))
                            continue;
                        if (CacheDirs.exists(cell.getLocalPath())) {
                            imgPath = cell.getLocalPath();
                        } else {
                            imgPath = cell.getRemotePath();
                        }
                        break;
                    case "2":
                        builder.append("[视频]");
                        // Example: text "hi" from A, then an image from B, then a video from C
                        // give three lines, with A's text and B's and C's placeholders; the
                        // preview is B's image, and the video flag stays false because C's cell
                        // continues before setting it.
                        if (!TextUtils.isEmpty(imgPath))
                            continue;
                        imageView.setVideo(true);
                        if (CacheDirs.exists(cell.getThumbnailLocalPath())) {
                            imgPath = cell.getThumbnailLocalPath();
                        } else {
                            imgPath = cell.getThumbnailRemotePath();
                        }
                        break;
                    case "3":
                        builder.append("[语音]");
                        break;
                    case "4":
                        builder.append("[位置]");
                        break;
                    case "5":
                        builder.append("[文件]");

                        break;
                    default:
                        break;
                }
            }

            // With no image or video cell there is no preview, and GONE removes the view from the
            // layout.
            if (TextUtils.isEmpty(imgPath)) {
                imageView.setVisibility(View.GONE);
            } else {
                imageView.setVisibility(View.VISIBLE);
                ImageLoader.load(getContext(), imgPath, imageView);
            }

            // An empty list leaves the builder empty, so the text is cleared instead of keeping a
            // recycled row's content.
            if (builder.length() > 0) {
                Spannable span = EaseSmileUtils.getSmiledText(getContext(), builder.toString());
                textView.setText(span, TextView.BufferType.SPANNABLE);
            } else {
                textView.setText("");
            }
            if (showSenderName) {
                setText(R.id.time, dao.getName() + " | " + DateUtils.getTimestampString(new Date(dao.getTimestamp())));
            } else {
                setText(R.id.time, dao.getConversation_name() + " | " + DateUtils.getTimestampString(new Date(dao.getTimestamp())));
            }
            setText(R.id.tag, dao.getTag() == null ? "" : dao.getTag());
        }
    }
    /**
     * Archive rows parse the JSON in the record's text field to get a head image and a title.
     */
    class ArchiveViewHolder extends BaseViewHolder<CollectDao>{
        ImageView imageView;
        public ArchiveViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_collect_archive);
            imageView = getView(R.id.image);
        }

        @Override
        public void setData(CollectDao dao) {
            super.setData(dao);
            ArchhiveListBean archhiveListBean = new Gson().fromJson(dao.getText(),ArchhiveListBean.class);
            ImageLoader.load(getContext(),archhiveListBean.getHead_image(),imageView);
            setText(R.id.title,archhiveListBean.getTitle());
            if (showSenderName) {
                setText(R.id.time, dao.getName() + " | " + DateUtils.getTimestampString(new Date(dao.getTimestamp())));
            } else {
                setText(R.id.time, dao.getConversation_name() + " | " + DateUtils.getTimestampString(new Date(dao.getTimestamp())));
            }
            setText(R.id.tag, dao.getTag() == null ? "" : dao.getTag());
        }
    }
}
