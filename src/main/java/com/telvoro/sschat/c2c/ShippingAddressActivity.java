/*
 * Shows the user's saved shipping addresses in a pull-to-refresh list and can return one of them
 * to the caller. Callers build the launch intent with newIntent, and its isSelect flag turns on
 * select mode. In select mode rows show a selection mark, row taps choose one address, and a
 * toolbar confirm button returns it. addressList is shared between the adapter and the load
 * callback, which refills it in place. Adding or editing an address opens
 * EditShippingAddressActivity with request code 100, and a successful return reloads the list from
 * the network.
 */
package com.telvoro.sschat.c2c;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.base.BaseActivity;
import com.bean.RecivedAddressBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.telvoro.sschat.R;
import com.zhouyou.http.cache.model.CacheMode;

import java.util.ArrayList;
import java.util.List;

import org.yczbj.ycrefreshviewlib.item.DividerViewItemLine;

import unnamed.AddressRepository;
import unnamed.ApiException;
import unnamed.HttpCallback;
import unnamed.ToastUtils;

//收货地址
public class ShippingAddressActivity extends BaseActivity {

    private SmartRefreshLayout refreshLayout;
    private LinearLayout newAddressLayout;
    private RecyclerView recyclerView;
    private AddressAdapter adapter;
    /**
     * This is the adapter's backing list, so loads clear and refill it rather than replace it, and
     * the adapter keeps seeing the same list object.
     */
    private List<RecivedAddressBean> addressList = new ArrayList<>();
    /**
     * Read from the "isSelect" extra. It decides whether the confirm button exists and whether
     * rows show and accept a selection.
     */
    private boolean selectMode;

    /**
     * Loads through AddressRepository with the given cache mode. On success the refresh indicator
     * stops and the rows are swapped. On error the indicator stops as failed, the message is
     * toasted and the current rows stay.
     */
    private void loadAddresses(CacheMode mode) {
        AddressRepository.INSTANCE
                .list(mContext, mode, new HttpCallback<List<RecivedAddressBean>>() {
                    @Override
                    public void onSuccess(List<RecivedAddressBean> data) {
                        refreshLayout.finishRefresh(true);
                        // Clearing first means an empty result empties the screen instead of
                        // leaving stale rows.
                        addressList.clear();
                        addressList.addAll(data);
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onError(ApiException e) {
                        refreshLayout.finishRefresh(false);
                        ToastUtils.show(e.getMessage());
                    }
                });
    }


    /**
     * Stores the flag under the same "isSelect" key that initData reads, so pass true when the
     * caller wants an address back.
     */
    public static Intent newIntent(Context context, boolean isSelect) {
        Intent intent = new Intent(context, ShippingAddressActivity.class);
        intent.putExtra("isSelect", isSelect);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shipping_address);
        setTitle("选择地址");
    }

    @Override
    protected void initData() {
        // Defaults to false, so a launch without this extra opens in browse-only mode.
        selectMode = getIntent().getBooleanExtra("isSelect", false);
        if (selectMode) {
            View text = LinearLayout.inflate(mContext, R.layout.layout_text, null);
            ((TextView) text.findViewById(R.id.text)).setText("确定");
            text.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The first row whose selected flag is set wins.
                    RecivedAddressBean address = null;
                    for (int i = 0; i < addressList.size(); i++) {
                        if (addressList.get(i).isSelected()) {
                            address = addressList.get(i);
                            break;
                        }
                    }
                    // With no row selected the activity stays open and only a toast is shown.
                    if (address != null) {
                        Intent intent = new Intent();
                        // The chosen bean goes back under "memberAddress" with RESULT_OK before
                        // the activity closes.
                        intent.putExtra("memberAddress", address);
                        setResult(RESULT_OK, intent);
                        finish();
                    } else {
                        ToastUtils.show("请选择地址");
                    }
                }
            });
            toolbar.setRightView(text);
        }
        // initView runs only after selectMode is set, because the adapter's convert reads that
        // flag when rows are first bound.
        initView();
    }

    private void initView() {
        refreshLayout = findViewById(R.id.refreshLayout);
        newAddressLayout = findViewById(R.id.ll_new_address);
        recyclerView = findViewById(R.id.recyclerView);
        adapter = new AddressAdapter(R.layout.item_shipping_address_layout, addressList);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.addItemDecoration(new DividerViewItemLine(0xFFF8F8F8,2));
        recyclerView.setAdapter(adapter);
        // Child clicks come only from views registered with addOnClickListener in convert, here
        // the edit button. The address at that position is handed to the editor.
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(mContext, EditShippingAddressActivity.class);
                intent.putExtra("memberAddress", addressList.get(position));
                startActivityForResult(intent, 100);

            }
        });
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // In browse mode a row tap does nothing, and only the edit button reacts.
                if (!selectMode) {
                    return;
                }

                // Single choice: the tapped row is flagged and all others are cleared. For
                // example, tapping index 2 of four rows leaves only index 2 selected.
                for (int i = 0; i < addressList.size(); i++) {
                    if (i == position) {
                        addressList.get(i).setSelected(true);
                    } else {
                        addressList.get(i).setSelected(false);
                    }
                }
                ShippingAddressActivity.this.adapter.notifyDataSetChanged();

            }
        });
        // Opens the editor without an address extra, under the same request code 100, so adding
        // and editing share one return path.
        newAddressLayout.setOnClickListener(v -> {
            Intent intent = new Intent(mContext, EditShippingAddressActivity.class);
            startActivityForResult(intent, 100);
        });

        // Refreshing passes ONLYREMOTE. Load more is off because loadAddresses fetches the whole
        // list in one call.
        refreshLayout.setOnRefreshListener(refreshLayout -> loadAddresses(CacheMode.ONLYREMOTE));
        refreshLayout.setEnableLoadMore(false);
        // The first load passes FIRSTCACHE. Refreshes and returns from the editor pass ONLYREMOTE.
        loadAddresses(CacheMode.FIRSTCACHE);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 100 with RESULT_OK triggers anything, so a cancelled edit leaves the
        // list as it is.
        if (requestCode == 100 && resultCode == RESULT_OK) {
            // Marks this activity's own result as OK with its launch intent. The caller then sees
            // RESULT_OK after an add or edit, unless a later confirm replaces the result.
            setResult(RESULT_OK, getIntent());
            loadAddresses(CacheMode.ONLYREMOTE);
        }
    }


    /**
     * Binds one address row. It reads the activity's selectMode to decide whether the selection
     * icon appears.
     */
    private class AddressAdapter extends BaseQuickAdapter<RecivedAddressBean, BaseViewHolder> {


        public AddressAdapter(int layoutId, @Nullable List<RecivedAddressBean> data) {
            super(layoutId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, RecivedAddressBean item) {
            ImageView ivSelect = helper.getView(R.id.iv_select);
            TextView tvDefaultAddressTag = helper.getView(R.id.tv_default_address);
            // 如果是选中地址模式
            if (selectMode) {
                ivSelect.setVisibility(View.VISIBLE);
                if (item.isSelected()) {
                    ivSelect.setSelected(true);
                } else {
                    ivSelect.setSelected(false);
                }
            } else {
                ivSelect.setVisibility(View.GONE);
            }
            // 默认地址的标记
            if (item.getIs_default() == 1) {
                // Only an is_default value of 1 shows the tag, and any other value hides it.
                tvDefaultAddressTag.setVisibility(View.VISIBLE);
            } else {
                tvDefaultAddressTag.setVisibility(View.GONE);
            }
            // 用户名
            helper.setText(R.id.tv_shipping_name, item.getName() + " " + item.getMobile());
            // 收货地址
            final String address = item.getProvince_name() + item.getCity_name() + item.getDistrict_name() + item.getAddress();
            // Province, city, district and street are joined with no separator between them.
            helper.setText(R.id.tv_shipping_address, "收货地址：" + address);

            // Registers the edit button so its taps reach the child click listener set in initView
            // and not the row click.
            helper.addOnClickListener(R.id.tv_edit);
        }
    }
}
