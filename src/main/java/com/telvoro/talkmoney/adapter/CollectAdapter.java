/*
 * Renders a list of CollectDao rows: getViewType turns each row's type string into a view type,
 * OnCreateViewHolder picks a holder class for it, and each holder's setData fills its layout from
 * the row. The file and voice holders start downloads through VideoDownloader. The file holder
 * writes the downloaded path back to the row and saves it, and the voice holder plays the
 * downloaded clip through EaseChatRowVoicePlayer with an animated icon. A tap opens
 * CollectDetailActivity, or, for type "8" rows under the one-argument constructor, sends a GET for
 * the archive and passes the result to ArchiveCallback. Every holder reads the outer useSenderName
 * flag, which only the two-argument constructor sets.
 */
package com.telvoro.talkmoney.adapter;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.text.Spannable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hyphenate.easeui.utils.EaseSmileUtils;
import com.hyphenate.easeui.widget.chatrow.EaseChatRowVoicePlayer;
import com.hyphenate.util.DateUtils;
import com.hyphenate.util.TextFormater;
import com.view.VideoImageView;
import com.telvoro.talkmoney.R;
import com.telvoro.talkmoney.entity.CollectDao;
import com.telvoro.talkmoney.entity.group.ArchhiveListBean;
import com.telvoro.talkmoney.ui.group.collect.CollectDetailActivity;

import java.io.File;
import java.lang.reflect.Type;
import java.util.Date;
import java.util.List;

import org.yczbj.ycrefreshviewlib.adapter.RecyclerArrayAdapter;
import org.yczbj.ycrefreshviewlib.viewHolder.BaseViewHolder;

import unnamed.ImageLoader;
import unnamed.NumberParser;
import unnamed.StorageUtils2;
import unnamed.VideoDownloader;
import unnamed.GetRequest;

/**
 * Adapter for collected items. Each row's view type comes from its type string via
 * NumberParser.typeToViewType. Every holder writes the same time line: sender name when
 * useSenderName is set, otherwise conversation name, then " | " and the formatted timestamp. A
 * null tag is shown as empty text.
 */
public class CollectAdapter extends RecyclerArrayAdapter<CollectDao> {
    /**
     * Picks the first part of every row's time line. It stays false unless the two-argument
     * constructor sets it, so the one-argument constructor always shows the conversation name, or
     * the fixed label for type "7" text rows.
     */
    private boolean useSenderName;

    /**
     * Rows of type "8" carry JSON in their text field. A tap on one parses it to read title_id and
     * requests the archive instead of opening the detail screen. Every other type opens
     * CollectDetailActivity with the tapped row.
     */
    public CollectAdapter(Context context) {
        super(context);
        setOnItemClickListener(position -> {
            CollectDao collectDao = getAllData().get(position);
            if (collectDao.getType().equals("8")) {
                ArchhiveListBean archhiveListBean = new Gson().fromJson(collectDao.getText(), ArchhiveListBean.class);
                // The request carries title_id as its only parameter and is executed with an
                // ArchiveCallback built around this adapter.
                GetRequest request = com.zhouyou.http.EasyHttp.get("group/v1/getArchive");
                request.params("title_id", archhiveListBean.getTitle_id());
                ((GetRequest) request).execute(new ArchiveCallback(this));
            } else
                getContext().startActivity(CollectDetailActivity.newIntent(getContext(), collectDao));
        });
    }

    /**
     * Types 0, 7 and any unlisted value share TextViewHolder. Types 1 and 2 share ImageViewHolder,
     * which tells a picture from a video by the row's type string in setData.
     */
    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder viewHolder = null;
        // view types as returned by NumberParser.typeToViewType
        switch (viewType) {
            case 0:
                viewHolder = new TextViewHolder(parent);
                break;
            case 3:
                viewHolder = new VoiceViewHolder(parent);
                break;
            case 1:
                viewHolder = new ImageViewHolder(parent);
                break;
            case 4:
                viewHolder = new LocationViewHolder(parent);
                break;
            case 2:
                viewHolder = new ImageViewHolder(parent);
                break;
            case 5:
                viewHolder = new FileViewHolder(parent);
                break;
            case 6:
                viewHolder = new RecordViewHolder(parent);
                break;
            case 7:
                viewHolder = new TextViewHolder(parent);
                break;
            case 8:
                viewHolder = new ArchiveViewHolder(parent);
                break;
            default:
                viewHolder = new TextViewHolder(parent);
        }
        return viewHolder;
    }

    /**
     * The mapping from type string to view type is left to NumberParser. Any result that is not a
     * case in OnCreateViewHolder's switch falls to the default TextViewHolder.
     */
    @Override
    public int getViewType(int position) {
        return NumberParser.typeToViewType(getAllData().get(position).getType());
    }

    /**
     * Unlike the one-argument constructor, taps here always open the detail screen, type "8" rows
     * included.
     */
    public CollectAdapter(Context context, boolean useSenderName) {
        super(context);
        this.useSenderName = useSenderName;
        setOnItemClickListener(position -> getContext().startActivity(CollectDetailActivity.newIntent(getContext(), getAllData().get(position))));
    }

    /**
     * Shows the file name, its formatted size and a downloaded or not-downloaded state. Binding a
     * row whose file is not on disk starts its download.
     */
    class FileViewHolder extends BaseViewHolder<CollectDao> {
        TextView fileNameView;
        TextView fileSizeView;
        TextView fileStateView;

        public FileViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_collect_file);
            fileNameView = (TextView) else__2(R.id.tv_file_name);
            fileSizeView = (TextView) else__2(R.id.tv_file_size);
            fileStateView = (TextView) else__2(R.id.tv_file_state);
        }

        /**
         * Runs when a download finishes, which may be after this holder has been rebound to
         * another row. The reference comparison with the tag set in setData keeps a late result
         * from marking the wrong row.
         */
        private void markDownloaded(CollectDao collectDao) {
            if (fileStateView.getTag() == collectDao) {
                fileStateView.setText(R.string.Have_downloaded);
            }
        }

        @Override
        public void setData(CollectDao collectDao) {
            super.setData(collectDao);
            String local = collectDao.getLocalPath();

            fileNameView.setText(collectDao.getFileName());
            fileSizeView.setText(TextFormater.getDataSize(collectDao.getFileSize()));
            // Tagging the state view with the bound row lets markDownloaded tell whether the
            // holder still shows this row when the download completes.
            fileStateView.setTag(collectDao);

            // The check uses the row's stored local path. Each bind of a row without that file
            // calls download again.
            if (StorageUtils2.fileExists(local)) {
                fileStateView.setText(R.string.Have_downloaded);
            } else {
                fileStateView.setText(R.string.Did_not_download);
                VideoDownloader.download(collectDao.getRemotePath(), new VideoDownloader.DownloadCallback() {
                    @Override
                    public void onSuccess(com.liulishuo.filedownloader.BaseDownloadTask task, String path) {
                        // The path is stored on the row object and saved with its timestamp as the
                        // match condition. The next bind then finds the file on disk and skips the
                        // download.
                        collectDao.setLocalPath(path);
                        collectDao.saveOrUpdate("timestamp = ?", collectDao.getTimestamp() + "");
                        markDownloaded(collectDao);
                    }

                    @Override
                    public void onError(com.liulishuo.filedownloader.BaseDownloadTask task, Throwable e) {

                    }
                });
            }

            if (useSenderName) {
                class__2(R.id.time, collectDao.getName() + " | " + DateUtils.getTimestampString(new Date(collectDao.getTimestamp())));
            } else {
                class__2(R.id.time, collectDao.getConversation_name() + " | " + DateUtils.getTimestampString(new Date(collectDao.getTimestamp())));
            }
            class__2(R.id.tag, collectDao.getTag() == null ? "" : collectDao.getTag());
        }
    }

    /**
     * Turns the row's text into a Spannable through EaseSmileUtils. Type "7" rows get a fixed
     * label instead of the conversation name.
     */
    class TextViewHolder extends BaseViewHolder<CollectDao> {
        private TextView textView;

        public TextViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_collect_text);
            textView = (TextView) else__2(R.id.text);
        }

        @Override
        public void setData(CollectDao collectDao) {
            super.setData(collectDao);

            String content = collectDao.getText();
            Spannable span = EaseSmileUtils.getSmiledText(getContext(), content);
            textView.setText(span, TextView.BufferType.SPANNABLE);

            // The fixed label is used only when useSenderName is false. With the flag set, type
            // "7" rows show the sender name like every other row.
            String source = collectDao.getType().equals("7") ? "笔记" : collectDao.getConversation_name();

            if (useSenderName) {
                class__2(R.id.time, collectDao.getName() + " | " + DateUtils.getTimestampString(new Date(collectDao.getTimestamp())));
            } else {
                class__2(R.id.time, source + " | " + DateUtils.getTimestampString(new Date(collectDao.getTimestamp())));
            }
            class__2(R.id.tag, collectDao.getTag() == null ? "" : collectDao.getTag());
        }
    }

    /**
     * Reads the title and head image from JSON in the row's text field, the same payload the
     * one-argument click handler parses for title_id.
     */
    class ArchiveViewHolder extends BaseViewHolder<CollectDao> {
        ImageView avatarView;

        public ArchiveViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_collect_archive);
            avatarView = (ImageView) else__2(R.id.image);
        }

        @Override
        public void setData(CollectDao collectDao) {
            super.setData(collectDao);

            // Gson parses again on every bind, and a malformed JSON text makes it throw during
            // binding.
            ArchhiveListBean archhiveListBean = new Gson().fromJson(collectDao.getText(), ArchhiveListBean.class);
            ImageLoader.load(getContext(), archhiveListBean.getHead_image(), avatarView);
            class__2(R.id.name, archhiveListBean.getTitle());

            if (useSenderName) {
                class__2(R.id.time, collectDao.getName() + " | " + DateUtils.getTimestampString(new Date(collectDao.getTimestamp())));
            } else {
                class__2(R.id.time, collectDao.getConversation_name() + " | " + DateUtils.getTimestampString(new Date(collectDao.getTimestamp())));
            }
            class__2(R.id.tag, collectDao.getTag() == null ? "" : collectDao.getTag());
        }
    }

    /**
     * Serves types 1 and 2. Type "2" is shown in video mode with its thumbnail through
     * ImageLoader.load, and any other type shows the image itself through ImageLoader.loadPreview.
     * In both cases a local file is preferred, and the remote path is used when the local one does
     * not exist.
     */
    class ImageViewHolder extends BaseViewHolder<CollectDao> {
        VideoImageView mediaView;

        public ImageViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_collect_image);
            mediaView = (VideoImageView) else__2(R.id.image);
        }

        @Override
        public void setData(CollectDao collectDao) {
            super.setData(collectDao);

            String thumb;
            if (collectDao.getType().equals("2")) {
                mediaView.setVideo(true);
                if (StorageUtils2.fileExists(collectDao.getThumbnailLocalPath())) {
                    thumb = collectDao.getThumbnailLocalPath();
                    ImageLoader.load(getContext(), thumb, mediaView);
                } else {
                    thumb = collectDao.getThumbnailRemotePath();
                    ImageLoader.load(getContext(), thumb, mediaView);
                }
            } else {
                if (StorageUtils2.fileExists(collectDao.getLocalPath())) {
                    thumb = collectDao.getLocalPath();
                    ImageLoader.loadPreview(getContext(), thumb, mediaView);
                } else {
                    thumb = collectDao.getRemotePath();
                    ImageLoader.loadPreview(getContext(), thumb, mediaView);
                }
            }

            if (useSenderName) {
                class__2(R.id.time, collectDao.getName() + " | " + DateUtils.getTimestampString(new Date(collectDao.getTimestamp())));
            } else {
                class__2(R.id.time, collectDao.getConversation_name() + " | " + DateUtils.getTimestampString(new Date(collectDao.getTimestamp())));
            }
            class__2(R.id.tag, collectDao.getTag() == null ? "" : collectDao.getTag());
        }
    }

    /**
     * Shows the clip length and plays the clip when the bubble is tapped, downloading it first if
     * VideoDownloader has no local copy. The icon animates from the start of playback until the
     * completion listener or a stopping tap resets it.
     */
    class VoiceViewHolder extends BaseViewHolder<CollectDao> {
        TextView lengthView;
        RelativeLayout bubbleView;
        ImageView voiceImageView;
        private EaseChatRowVoicePlayer voicePlayer;
        private AnimationDrawable animation;

        public VoiceViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_collect_voice);
            lengthView = (TextView) else__2(R.id.tv_length);
            bubbleView = (RelativeLayout) else__2(R.id.bubble);
            voiceImageView = (ImageView) else__2(R.id.iv_voice);

            // The player comes from EaseChatRowVoicePlayer.getInstance. The tap handler compares
            // against its playing state and its current id.
            voicePlayer = EaseChatRowVoicePlayer.getInstance(getContext());
        }

        /**
         * Plays only an existing regular file. A missing path or a directory returns without
         * starting either playback or the animation.
         */
        final void playLocalVoice(String path, String position) {
            File file = new File(path);
            if (!file.exists() || !file.isFile())
                return;
            playVoice(path, position);
            startAnimation();

        }

        /**
         * The player is given msgId as the id that getCurrentPlayingId later returns, and
         * completion resets the icon through stopAnimation.
         */
        private void playVoice(String filePath, String msgId) {
            voicePlayer.play(filePath, msgId, new MediaPlayer.OnCompletionListener() {

                @Override
                public void onCompletion(MediaPlayer mp) {
                    stopAnimation();
                }
            });
        }

        @Override
        public void setData(CollectDao collectDao) {
            super.setData(collectDao);

            // A positive duration is shown with a trailing double-quote mark, so 12 gives 12".
            // Zero or a negative value hides the label with INVISIBLE, which keeps its layout
            // space.
            if (collectDao.getDuration() > 0) {
                lengthView.setText(collectDao.getDuration() + "\"");
                lengthView.setVisibility(View.VISIBLE);
            } else {
                lengthView.setVisibility(View.INVISIBLE);
            }

            if (useSenderName) {
                class__2(R.id.time, collectDao.getName() + " | " + DateUtils.getTimestampString(new Date(collectDao.getTimestamp())));
            } else {
                class__2(R.id.time, collectDao.getConversation_name() + " | " + DateUtils.getTimestampString(new Date(collectDao.getTimestamp())));
            }
            class__2(R.id.tag, collectDao.getTag() == null ? "" : collectDao.getTag());

            // Each bind replaces the listener, so a tap always acts on the row the holder
            // currently shows.
            bubbleView.setOnClickListener(v -> {

                // Stopping comes first: if the player is playing, it is stopped and the icon is
                // reset. The handler ends only when the stopped id equals this holder's new__3()
                // value as a string; otherwise it goes on to play this row.
                if (voicePlayer.isPlaying()) {
                    voicePlayer.stop();
                    stopAnimation();
                    String playingId = voicePlayer.getCurrentPlayingId();
                    String curId = String.valueOf(new__3());
                    // a second tap on the playing item only stops it
                    if (curId.equals(playingId)) {
                        return;
                    }
                }
                // An empty downloaded path means there is no local copy, so the clip is downloaded
                // and this holder is handed to VoiceDownloadCallback. Otherwise playback starts
                // with new__3() as the id, the same value the comparison above reads.
                String path = VideoDownloader.getDownloadedPath(collectDao.getRemotePath());
                if (TextUtils.isEmpty(path)) {
                    VideoDownloader.download(collectDao.getRemotePath(), new VoiceDownloadCallback(this));
                } else {
                    playLocalVoice(path, new__3() + "");
                }
            });
        }

        /**
         * Swaps the icon for the animation resource and keeps its drawable so stopAnimation can
         * stop it. The cast needs that resource to load as an AnimationDrawable.
         */
        public void startAnimation() {
            voiceImageView.setImageResource(R.anim.voice_from_icon);
            animation = (AnimationDrawable) voiceImageView.getDrawable();
            animation.start();
        }

        /**
         * The null check covers a stop before any start on this holder, for example a tap that
         * stops playback begun from another row. The static playing icon is restored in either
         * case.
         */
        public void stopAnimation() {
            if (animation != null) {
                animation.stop();
            }
            voiceImageView.setImageResource(R.drawable.ease_chatfrom_voice_playing);
        }

    }

    /**
     * Parses the row's content as a JSON list of child rows, writes one line per child, and
     * previews the first image or video found among them.
     */
    class RecordViewHolder extends BaseViewHolder<CollectDao> {
        VideoImageView mediaView;
        TextView textView;

        public RecordViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_collect_record);
            mediaView = (VideoImageView) else__2(R.id.image);
            textView = (TextView) else__2(R.id.text);
        }

        @Override
        public void setData(CollectDao collectDao) {
            super.setData(collectDao);
            // The anonymous TypeToken subclass keeps the generic List<CollectDao> type, so Gson
            // builds CollectDao elements rather than maps.
            Type listType = new TypeToken<List<CollectDao>>() {
            }.getType();
            List<CollectDao> list = new Gson().fromJson(collectDao.getContent(), listType);
            StringBuilder stringBuilder = new StringBuilder();

            // first image or video thumbnail of the record, shown as its preview
            String flag = null;
            // Reset before the loop because holders are reused, and only a video child turns video
            // mode on again.
            mediaView.setVideo(false);
            for (CollectDao child : list) {
                // A newline goes only between lines. For example, child A with text hi and child B
                // with an image give A:hi, a newline, then B: followed by the image label.
                if (stringBuilder.length() != 0)
                    stringBuilder.append("\n");
                stringBuilder.append(child.getName() + ":");
                // Types outside 0 to 5 add only the name prefix, so their line is just the name
                // and a colon.
                switch (child.getType()) {
                    case "0":
                        stringBuilder.append(child.getText());
                        break;
                    case "1":
                        stringBuilder.append("[图片]");
                        // Only the first image or video child sets the preview; later media
                        // children still add their label.
                        if (TextUtils.isEmpty(flag)) {
                            if (StorageUtils2.fileExists(child.getLocalPath())) {
                                flag = child.getLocalPath();
                            } else {
                                flag = child.getRemotePath();
                            }
                        }
                        break;
                    case "2":
                        stringBuilder.append("[视频]");
                        if (TextUtils.isEmpty(flag)) {
                            // Video mode is turned on only when a video is the first media child.
                            // A video after an image leaves it off, which matches the image shown
                            // as preview.
                            mediaView.setVideo(true);
                            if (StorageUtils2.fileExists(child.getThumbnailLocalPath())) {
                                flag = child.getThumbnailLocalPath();
                            } else {
                                flag = child.getThumbnailRemotePath();
                            }
                        }
                        break;
                    case "3":
                        stringBuilder.append("[语音]");
                        break;
                    case "4":
                        stringBuilder.append("[位置]");
                        break;
                    case "5":
                        stringBuilder.append("[文件]");
                        break;
                }
            }

            // With no media child, the preview is removed with GONE so the text takes its space.
            if (TextUtils.isEmpty(flag)) {
                mediaView.setVisibility(View.GONE);
            } else {
                mediaView.setVisibility(View.VISIBLE);
                ImageLoader.load(getContext(), flag, mediaView);
            }

            // An empty record list produces no text, so the text view is cleared.
            if (stringBuilder.length() > 0) {
                Spannable span = EaseSmileUtils.getSmiledText(getContext(), stringBuilder.toString());
                textView.setText(span, TextView.BufferType.SPANNABLE);
            } else {
                textView.setText("");
            }

            if (useSenderName) {
                class__2(R.id.time, collectDao.getName() + " | " + DateUtils.getTimestampString(new Date(collectDao.getTimestamp())));
            } else {
                class__2(R.id.time, collectDao.getConversation_name() + " | " + DateUtils.getTimestampString(new Date(collectDao.getTimestamp())));
            }
            class__2(R.id.tag, collectDao.getTag() == null ? "" : collectDao.getTag());

        }
    }


    /**
     * Shows the row's address, writing a null address as empty text.
     */
    class LocationViewHolder extends BaseViewHolder<CollectDao> {
        public LocationViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_collect_location);
        }

        @Override
        public void setData(CollectDao collectDao) {
            super.setData(collectDao);

            class__2(R.id.address, collectDao.getAddress() == null ? "" : collectDao.getAddress());

            if (useSenderName) {
                class__2(R.id.time, collectDao.getName() + " | " + DateUtils.getTimestampString(new Date(collectDao.getTimestamp())));
            } else {
                class__2(R.id.time, collectDao.getConversation_name() + " | " + DateUtils.getTimestampString(new Date(collectDao.getTimestamp())));
            }
            class__2(R.id.tag, collectDao.getTag() == null ? "" : collectDao.getTag());

        }
    }
}
