/*
 * Collects the settings for a new party through pickers and text fields, checks them, and hands
 * them to PartyCreateNextActivity. initData fills the picker lists, uses the last known location
 * as the default place, and starts the category download. onActivityResult replaces the place with
 * the one picked on the map, or closes this screen when result 999 arrives. onViewClicked handles
 * every click: each picker writes its visible text into a TextView and, for category and budget,
 * its id into a field. The next button reads these values back in a fixed order and stops at the
 * first one that is missing or invalid.
 */
package com.telvoro.sschat.ui.home.party;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.services.core.PoiItem;
import com.aop.SingleClick;
import com.base.BaseActivity;
import com.telvoro.maplib.ChooseMapActivity;
import com.telvoro.maplib.LocationManager;
import com.telvoro.sschat.R;
import com.telvoro.sschat.entity.party.PartyClassify;
import com.telvoro.sschat.entity.party.PaymentType;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.cache.model.CacheMode;

import java.util.ArrayList;
import java.util.List;

import unnamed.ApiException;
import unnamed.DateUtils3;
import unnamed.HttpCallback;
import unnamed.NumberParser;
import unnamed.PermissionHelper;
import unnamed.OptionPicker;
import unnamed.ToastUtils;

public class PartyCreateActivity extends BaseActivity {

    @BindView(R.id.table)
    EditText table;
    @BindView(R.id.age)
    TextView age;
    @BindView(R.id.man)
    TextView man;
    @BindView(R.id.woman)
    TextView woman;
    @BindView(R.id.type)
    TextView type;
    @BindView(R.id.credit)
    EditText credit;
    @BindView(R.id.start_time)
    TextView startTime;
    @BindView(R.id.end_time)
    TextView endTime;
    @BindView(R.id.address)
    TextView address;
    @BindView(R.id.category)
    TextView category;

    /**
     * Id of the chosen PartyClassify; stays null until a category is picked, which the next button
     * checks first.
     */
    private String categoryId;

    /**
     * Default to the last known location, are replaced by a map choice, and stay 0.0 if neither
     * exists.
     */
    private double latitude, longitude;

    /**
     * personCounts holds the strings "0" to "20" for both gender pickers; ageLimits holds the six
     * age labels.
     */
    private List<String> personCounts, ageLimits;
    /**
     * Null until the first successful category download; the category picker gets whatever list is
     * here at click time.
     */
    private List<PartyClassify> classifies;
    private List<PaymentType> paymentTypes;

    private AMapLocation location;

    /**
     * 0 means no budget chosen; the next button rejects 0.
     */
    private int paymentTypeId;

    /**
     * Place name sent on; the next button checks this field, not the address TextView, so a
     * location found at startup passes without a map pick.
     */
    private String locationAddress;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_party_create);
        setTitle(R.string.party_create);
    }

    /**
     * The cache key is the request path, and CACHEANDREMOTEDISTINCT can deliver a cached list
     * first and then a differing network list, so onSuccess may run twice and each call replaces
     * classifies.
     */
    protected void loadClassifies() {
        showLoadingDialog("");
        String path = "party/v1/rendezvous_cat_list";
        addDisposable(EasyHttp.get(path)
                .cacheKey(path)
                .cacheMode(CacheMode.CACHEANDREMOTEDISTINCT)
                .execute(new HttpCallback<List<PartyClassify>>() {
                    @Override
                    public void onSuccess(List<PartyClassify> partyClassifyList) {
                        dismissLoadingDialog();
                        classifies = partyClassifyList;
                    }

                    @Override
                    public void onError(ApiException e) {
                        dismissLoadingDialog();
                        ToastUtils.show(mContext, e.getMessage());
                    }
                }));
    }

    @Override
    protected void initData() {
        paymentTypes = PaymentType.getList();

        personCounts = new ArrayList<>();
        // The bound i <= 20 gives 21 entries, "0" to "20", which matches the 20-person cap checked
        // in the gender pickers.
        for (int i = 0; i <= 20; i++) {
            personCounts.add("" + i);
        }

        ageLimits = new ArrayList<>();
        ageLimits.add("不限");
        ageLimits.add("80后");
        ageLimits.add("85后");
        ageLimits.add("90后");
        ageLimits.add("95后");
        ageLimits.add("00后");


        // With no stored location, the coordinates stay 0.0 and locationAddress stays null, so the
        // user must pick a place on the map before the next button passes.
        location = LocationManager.getInstance().getLocation();

        if (location != null) {
            latitude = location.getLatitude();
            longitude = location.getLongitude();
            locationAddress = location.getAddress();
        }

        loadClassifies();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK is handled; a cancelled map pick keeps the previous coordinates and
        // address.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // Request code used by the address click below.
                case 1002:
                    if (data != null) {
                        // Copies the picked POI's coordinates and title into the fields that the
                        // next button sends on.
                        PoiItem poiItem = data.getParcelableExtra("PoiItem");
                        latitude = poiItem.getLatLonPoint().getLatitude();
                        longitude = poiItem.getLatLonPoint().getLongitude();
                        locationAddress = poiItem.getTitle();
                        address.setText(locationAddress);
                    }
                    break;
                // Returns RESULT_OK with this screen's own launch intent to its caller and closes
                // it.
                case 999:
                    setResult(RESULT_OK, getIntent());
                    finish();
                    break;
                default:
                    break;
            }
        }
    }

    @OnClick({R.id.nextBtn, R.id.category_ll, R.id.start_time_ll, R.id.address_ll, R.id.man_ll, R.id.woman_ll,
            R.id.type_ll, R.id.end_time_ll, R.id.credit_ll, R.id.age_ll})
    @SingleClick
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.category_ll:
                // The picker passes back a plain Object, so the instanceof check is needed before
                // the cast; the name is shown and the id is kept.
                OptionPicker.show(classifies, mContext, 0, "活动类型", (position, item) -> {
                    if (item instanceof PartyClassify) {
                        category.setText(((PartyClassify) item).getName());
                        categoryId = ((PartyClassify) item).getId();
                    }
                });
                break;
            case R.id.start_time_ll:
                OptionPicker.showDateTime(mContext, "聚会时间", (year, month, day, hour, minute) -> {
                    // Fields are joined without zero padding, so minute 7 appears as ":7". This
                    // string is later parsed again with the "yyyy-MM-dd HH:mm" pattern by the
                    // deadline picker and the next button.
                    String date = year + "-" + month + "-" + day + " " + hour + ":" + minute;

                    // A time earlier than now is rejected with a toast, and the start field keeps
                    // its previous text.
                    if (DateUtils3.getMillis(DateUtils3.parseDate("yyyy-MM-dd HH:mm", date)) < System.currentTimeMillis()) {
                        com.hjq.toast.ToastUtils.show("聚会时间不能小于当前时间");
                        return;
                    }

                    startTime.setText(date);
                });
                break;
            case R.id.address_ll:
                PermissionHelper.request(PartyCreateActivity.this, granted -> {
                    // The map chooser opens from the permission callback, and its result returns
                    // through onActivityResult with code 1002.
                    startActivityForResult(new Intent(mContext, ChooseMapActivity.class), 1002);
                }, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
                break;
            case R.id.man_ll:
                OptionPicker.show(personCounts, mContext, 3, "男生", (position, item) -> {
                    if (item instanceof String) {
                        // The sum includes the other gender's current count. For example, with
                        // women at 15, picking 6 men gives 21 > 20, so the choice is refused and
                        // the men text stays as it was.
                        int current = Integer.valueOf(item.toString());
                        int others = Integer.valueOf(woman.getText().toString());

                        if (current + others > 20) {
                            com.hjq.toast.ToastUtils.show("总人数不能超过聚会最大人数20人");
                            return;
                        }

                        man.setText(item.toString());
                    }
                });
                break;
            case R.id.woman_ll:
                OptionPicker.show(personCounts, mContext, 3, "女生", (position, item) -> {
                    if (item instanceof String) {
                        // Same 20-person cap as the men picker, checked against the men's current
                        // count.
                        int current = Integer.valueOf(item.toString());
                        int others = Integer.valueOf(man.getText().toString());

                        if (current + others > 20) {
                            com.hjq.toast.ToastUtils.show("总人数不能超过聚会最大人数20人");
                            return;
                        }

                        woman.setText(item.toString());
                    }
                });
                break;
            case R.id.type_ll:
                // Shows the budget label and keeps its id; the id is what the next button checks
                // and sends.
                OptionPicker.show(paymentTypes, mContext, 1, "预算", (position, item) -> {
                    if (item instanceof PaymentType) {
                        type.setText(((PaymentType) item).getType());
                        paymentTypeId = ((PaymentType) item).getId();

                    }
                });
                break;
            case R.id.age_ll:
                OptionPicker.show(ageLimits, mContext, 0, "年龄限制", (position, item) -> {
                    if (item instanceof String) {
                        age.setText(item.toString());
                    }
                });
                break;
            case R.id.end_time_ll:
                // The deadline must be in the future and, if a start time is already set, strictly
                // earlier than it. A deadline equal to the start time is rejected because the test
                // is >=.
                OptionPicker.showDateTime(mContext, "报名截止时间", (year, month, day, hour, minute) -> {
                    String date = year + "-" + month + "-" + day + " " + hour + ":" + minute;

                    if (DateUtils3.getMillis(DateUtils3.parseDate("yyyy-MM-dd HH:mm", date)) < System.currentTimeMillis()) {
                        com.hjq.toast.ToastUtils.show("报名截止时间不能小于当前时间");
                        return;
                    }

                    // This check only runs when a start time exists; if the start is set or
                    // changed later, the next button checks the order again.
                    if (!TextUtils.isEmpty(startTime.getText().toString())) {
                        long end_time = DateUtils3.getMillis(DateUtils3.parseDate("yyyy-MM-dd HH:mm", date));
                        long start_time = DateUtils3.getMillis(DateUtils3.parseDate("yyyy-MM-dd HH:mm", startTime.getText().toString()));
                        if (end_time >= start_time) {
                            com.hjq.toast.ToastUtils.show("报名截止时间不能大于等于聚会开始时间");
                            return;
                        }
                    }
                    endTime.setText(date);
                });
                break;
            case R.id.nextBtn:
                // The checks run in this order, and the first failure shows a toast and returns
                // without going further.
                if (TextUtils.isEmpty(categoryId)) {
                    com.hjq.toast.ToastUtils.show("请选择活动类型");
                    return;
                }

                if (TextUtils.isEmpty(table.getText().toString().trim())) {
                    com.hjq.toast.ToastUtils.show("请输入活动标题");
                    return;
                }

                // The title is trimmed first, and only this minimum of 3 characters is enforced
                // here.
                if (table.getText().toString().trim().length() < 3) {
                    com.hjq.toast.ToastUtils.show("请输入3-10字符的活动标题");
                    return;
                }

                if (TextUtils.isEmpty(startTime.getText().toString())) {
                    com.hjq.toast.ToastUtils.show("请选择活动开始时间");
                    return;
                }

                if (TextUtils.isEmpty(endTime.getText().toString())) {
                    com.hjq.toast.ToastUtils.show("请选择报名截止时间");
                    return;
                }

                // Checked again because the start time can be changed after the deadline was
                // accepted.
                if (DateUtils3.getMillis(DateUtils3.parseDate("yyyy-MM-dd HH:mm", endTime.getText().toString()))
                        >= DateUtils3.getMillis(DateUtils3.parseDate("yyyy-MM-dd HH:mm", startTime.getText().toString()))) {
                    com.hjq.toast.ToastUtils.show("报名截止时间不能大于等于聚会开始时间");
                    return;
                }

                if (TextUtils.isEmpty(locationAddress)) {
                    com.hjq.toast.ToastUtils.show("请选择活动地点");
                    return;
                }

                if (TextUtils.isEmpty(man.getText().toString())) {
                    com.hjq.toast.ToastUtils.show("请选择男生人数");
                    return;
                }

                if (TextUtils.isEmpty(woman.getText().toString())) {
                    com.hjq.toast.ToastUtils.show("请选择女生人数");
                    return;
                }

                // Checked again because the two counts can still exceed 20 together at this point.
                if (Integer.valueOf(man.getText().toString()) + Integer.valueOf(woman.getText().toString()) > 20) {
                    com.hjq.toast.ToastUtils.show("总人数不能超过聚会最大人数20人");
                    return;
                }

                if (paymentTypeId == 0) {
                    com.hjq.toast.ToastUtils.show("请选择人均费用");
                    return;
                }

                // An empty credit field falls back to the value shown as hint
                String prestige = credit.getText().toString().trim();
                if (TextUtils.isEmpty(prestige)) {
                    prestige = credit.getHint().toString();
                }

                // The text is parsed only to check that it is positive; the string itself, not
                // prestigeInt, is passed on.
                int prestigeInt = NumberParser.parseInt(prestige);
                if (prestigeInt <= 0) {
                    com.hjq.toast.ToastUtils.show("请输入报名最低信誉值");
                    return;
                }

                // Note the argument order: longitude comes before latitude, and the city is a
                // fixed value rather than taken from the location.
                PartyCreateNextActivity.start(mContext, categoryId, table.getText().toString().trim(),
                        startTime.getText().toString(), endTime.getText().toString(), locationAddress,
                        longitude, latitude, "广州市", man.getText().toString(), woman.getText().toString(),
                        paymentTypeId, prestige);
                break;
        }
    }

}
