/*
 * Shows groups near the device's position in a ListActivity list. loadData requests nearby groups
 * with the current longitude and latitude from LocationManager and hands the response to
 * showListData. GroupViewHolder draws each row, a row tap opens StrangeGroupInfoActivity for that
 * group, and the title bar's right icon leads to group creation.
 */
package com.telvoro.talkmoney.ui.group;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.base.ListActivity;
import com.beiyc.titlebar.widget.CommonTitleBar;
import com.telvoro.maplib.LocationManager;
import com.telvoro.maplib.DistanceUtils;
import com.telvoro.talkmoney.R;
import com.telvoro.talkmoney.entity.group.GroupInfoBean;
import com.zhouyou.http.EasyHttp;

import java.util.List;

import org.yczbj.ycrefreshviewlib.adapter.RecyclerArrayAdapter;
import org.yczbj.ycrefreshviewlib.viewHolder.BaseViewHolder;

import unnamed.HttpCallback;
import unnamed.ApiException;
import unnamed.ImageLoader;
import unnamed.ToastUtils;
import unnamed.ActivityNavigator;
import unnamed.ClickUtils;

public class NearGroupActivity extends ListActivity<GroupInfoBean> {

    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    protected BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row uses item_near_group, whatever the viewType.
        return new GroupViewHolder(parent, R.layout.item_near_group);
    }

    @Override
    protected void init() {
        setTitle("附近的群");
        setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Reads the adapter row at the tapped position and passes both its groupid and its
                // id.
                startActivity(StrangeGroupInfoActivity.newIntentByIds(mContext, adapter.get(position).getGroupid(), adapter.get(position).getId()));
            }
        });
        initList();
        setRightIcon(R.mipmap.add_tjhy);
        setListener(new CommonTitleBar.OnTitleBarListener() {
            @Override
            public void onClicked(View view, int action, String content) {
                // Action 3 opens group creation and action 1 closes the page. A tap that
                // ClickUtils.isFastClick() refuses is ignored.
                if (action == 3) {
                    if (!ClickUtils.isFastClick()) {
                        return;
                    }
                    ActivityNavigator.openCreateGroup(null);
                } else if (action == 1) {
                    finish();
                }
            }
        });
    }

    @Override
    protected void loadData() {
        // Coordinates are sent as strings built by concatenation, e.g. a longitude of 116.4
        // becomes "116.4".
        addDisposable(EasyHttp.get("group/v1/nearby_group")
                .addParam("longitude", "" + LocationManager.getInstance().getLongitude())
                .addParam("latitude", "" + LocationManager.getInstance().getLatitude())
                .execute(new HttpCallback<List<GroupInfoBean>>() {
                    @Override
                    public void onSuccess(List<GroupInfoBean> data) {
                        // showListData also receives the text to show when the result is empty.
                        showListData(data, "暂无附近的群");
                    }

                    @Override
                    public void onError(ApiException e) {
                        // On failure only a toast appears; the list keeps whatever it showed
                        // before.
                        ToastUtils.showToast(e.getMessage());
                    }
                }));
    }

    /**
     * Binds one group row: image, name, optional description, distance with address, and member
     * count.
     */
    private class GroupViewHolder extends BaseViewHolder<GroupInfoBean> {

        private ImageView groupImage;
        private TextView descText;

        public GroupViewHolder(ViewGroup parent, int res) {
            super(parent, res);
            groupImage = (ImageView) else__2(R.id.iv_group_img);
            descText = (TextView) else__2(R.id.tv_group_desc);
        }

        @Override
        public void setData(GroupInfoBean data) {
            super.setData(data);
            ImageLoader.load(NearGroupActivity.this.mContext,data.getHead_image(),groupImage);
            class__2(R.id.tv_group_name, data.getGroup_name());
            // Visibility is set on both branches because holders are recycled; a holder hidden for
            // an empty description must be shown again when reused for a row that has one.
            if(TextUtils.isEmpty(data.getDesc())){
                descText.setVisibility(View.GONE);
            }else {
                descText.setVisibility(View.VISIBLE);
                descText.setText(data.getDesc());
            }
            // Distance is computed by DistanceUtils from the group's latitude then longitude and
            // joined to the address with " ｜ ".
            class__2(R.id.tv_location_distance, DistanceUtils.calculateDistance(data.getLatitude(),data.getLongitude())+" ｜ "+data.getAddress());
            // Member count is followed by the joined label, e.g. 12 gives "12人已加入".
            class__2(R.id.tv_join_num,data.getNum()+"人已加入");
        }
    }
}
