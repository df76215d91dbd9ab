/*
 * Collects the fields of a new party on one form and, once they pass validation, hands them to
 * PartyCreateNextActivity. initData fills the option lists, seeds the location from
 * LocationManager's current fix and fetches the category list over HTTP. onViewClicked then opens
 * a picker or the map for the tapped row, and each picker callback checks its value before writing
 * it into the matching view or field. The next button reads those views and fields back, rechecks
 * them in a fixed order and stops at the first failure with a toast. Map results arrive through
 * onActivityResult, which overwrites the coordinates and the address.
 */
package com.telvoro.talkmoney.ui.home.party;

import android.Manifest;
import android.app.Activity;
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
import com.base.BaseActivity;
import com.base.BasePresenter;
import com.telvoro.maplib.ChooseMapActivity;
import com.telvoro.maplib.LocationManager;
import com.telvoro.talkmoney.R;
import com.telvoro.talkmoney.entity.party.PartyClassify;
import com.telvoro.talkmoney.entity.party.PaymentType;
import com.zhouyou.http.cache.model.CacheMode;
import com.zhouyou.http.EasyHttp;

import java.util.ArrayList;
import java.util.List;

import unnamed.DateUtils3;
import unnamed.HttpCallback;
import unnamed.ApiException;
import unnamed.ToastUtils;
import unnamed.ToastUtils;
import unnamed.PermissionHelper;
import unnamed.PickerDialog;
import unnamed.ClickUtils;
import unnamed.HttpRequest;
import unnamed.NumberParser;
import unnamed.GetRequest;

public class PartyCreateActivity extends BaseActivity {

    @BindView(R.id.category)
    TextView category;
    @BindView(R.id.table)
    EditText table;
    @BindView(R.id.start_time)
    TextView startTime;
    @BindView(R.id.address)
    TextView address;
    @BindView(R.id.man)
    TextView man;
    @BindView(R.id.woman)
    TextView woman;
    @BindView(R.id.type)
    TextView type;
    @BindView(R.id.end_time)
    TextView endTime;
    @BindView(R.id.credit)
    EditText credit;
    @BindView(R.id.age)
    TextView age;
    /**
     * Set only by the category picker; the next button checks this id, not the category text.
     */
    private String categoryId;
    private List<PaymentType> paymentTypes;
    /**
     * Head counts as strings, shared by the male and female pickers.
     */
    private List<String> personCountOptions;
    private List<String> ageLimitOptions;
    /**
     * Location held by LocationManager at start; when null, the coordinates stay 0 and the address
     * stays null until a map pick.
     */
    private AMapLocation location;
    /**
     * Address sent onward, filled from the initial fix or from a map pick's title; an empty value
     * blocks the next button.
     */
    private String locationAddress;
    private double longitude;
    private double latitude;
    /**
     * Id of the chosen PaymentType; stays 0 until a budget is picked, and the next button treats 0
     * as not chosen.
     */
    private int averageCost;
    /**
     * Category list from the server; holds null until the first successful response.
     */
    private List<PartyClassify> categories;

    @Override
    protected void initData() {
        paymentTypes = PaymentType.getList();
        personCountOptions = new ArrayList<>();
        // The inclusive bound gives 21 entries, "0" to "20", so zero of either sex can be picked.
        for (int i = 0; i <= 20; i++) {
            personCountOptions.add(i + "");
        }

        ageLimitOptions = new ArrayList<>();
        ageLimitOptions.add("不限");
        ageLimitOptions.add("80后");
        ageLimitOptions.add("85后");
        ageLimitOptions.add("90后");
        ageLimitOptions.add("95后");
        ageLimitOptions.add("00后");

        // Takes whatever location LocationManager currently holds; when there is none, the address
        // has to come from the map picker.
        location = LocationManager.getInstance().getLocation();
        if (location != null) {
            latitude = location.getLatitude();
            longitude = location.getLongitude();
            locationAddress = location.getAddress();
        }
        loadCategories();
    }

    @Override
    public BasePresenter initPresenter() {
        return null;
    }

    /**
     * Fetches the party categories under a cache key equal to the request path; the loading dialog
     * shown here is dismissed in both callbacks, and addDisposable hands the request's
     * subscription to the base activity.
     */
    protected void loadCategories() {
        showLoadingDialog("");

        HttpRequest request = EasyHttp.get("party/v1/rendezvous_cat_list");
        request.cacheKey("party/v1/rendezvous_cat_list");
        GetRequest getRequest = (GetRequest) request;
        // With this mode the library can deliver the cached list first and then the network list
        // when it differs, so onSuccess may run twice, each time replacing categories.
        getRequest.cacheMode(CacheMode.CACHEANDREMOTEDISTINCT);
        addDisposable(getRequest.execute(new HttpCallback<List<PartyClassify>>() {
            @Override
            public void onSuccess(List<PartyClassify> data) {
                dismissLoadingDialog();
                categories = data;
            }

            @Override
            public void onError(ApiException e) {
                dismissLoadingDialog();
                ToastUtils.show(mContext, e.getMessage());
            }
        }));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only OK results are handled, so a cancelled map pick keeps the previous location.
        if (resultCode == Activity.RESULT_OK)
            switch (requestCode) {
                // On an OK result for request 999, this screen reports OK to its own caller,
                // reusing its launch intent, and closes.
                case 999:
                    setResult(Activity.RESULT_OK, getIntent());
                    finish();
                    break;
                case 1002:
                    if (data != null) {
                        // The map screen returns the chosen point as a parcelable PoiItem; its
                        // coordinates and title replace whatever came from the initial fix.
                        PoiItem poiItem = data.getParcelableExtra("PoiItem");
                        latitude = poiItem.getLatLonPoint().getLatitude();
                        longitude = poiItem.getLatLonPoint().getLongitude();
                        locationAddress = poiItem.getTitle();
                        address.setText(locationAddress);
                    }
                    break;
            }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_party_create);
        setTitle(R.string.party_create);
    }


    @OnClick({R.id.nextBtn, R.id.start_time_ll, R.id.type_ll, R.id.man_ll, R.id.woman_ll, R.id.end_time_ll, R.id.age_ll, R.id.category_ll, R.id.credit_ll, R.id.address_ll})
    public void onViewClicked(View view) {
        // Taps that ClickUtils does not count as valid are dropped, on top of the binding's own
        // debounce.
        if (!ClickUtils.isFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.category_ll:
                // Picker results arrive as untyped beans, so each callback checks the type before
                // casting; the shown name and the stored id are set together.
                PickerDialog.showOptions(categories, mContext, 0, "活动类型", (item, bean) -> {
                    if (bean instanceof PartyClassify) {
                        category.setText(((PartyClassify) bean).getName());
                        categoryId = ((PartyClassify) bean).getId();
                    }
                });
                break;
            case R.id.start_time_ll:
                PickerDialog.showDateTime(mContext, "聚会时间", (year, monthOfYear, dayOfMonth, hour, minute) -> {
                    // Parts are joined without zero padding, e.g. hour 9 and minute 7 become
                    // "9:7", and this exact text is what later gets parsed back with the
                    // yyyy-MM-dd HH:mm pattern.
                    String time = year + "-" + monthOfYear + "-" + dayOfMonth + " " + hour + ":" + minute;
                    // A time earlier than now is rejected and the field keeps its previous value.
                    if (DateUtils3.toMillis(DateUtils3.parse("yyyy-MM-dd HH:mm", time)) < System.currentTimeMillis()) {
                        ToastUtils.show(mContext, "聚会时间不能小于当前时间");
                        return;
                    }
                    startTime.setText(time);
                });
                break;
            case R.id.address_ll:
                // The map screen is started from PermissionHelper's callback for the two location
                // permissions; its result comes back as request 1002.
                PermissionHelper.request(this, grant -> {
                    startActivityForResult(new Intent(mContext, ChooseMapActivity.class), 1002);
                }, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);

                break;
            case R.id.man_ll:
                PickerDialog.showOptions(personCountOptions, mContext, 3, "男生", (item, bean) -> {
                    if (bean instanceof String) {
                        // The new count plus the current female count may not exceed 20, e.g.
                        // picking 12 while 9 is set gives 21 and is rejected, leaving the text
                        // unchanged.
                        if (Integer.valueOf(((String) bean)) + Integer.valueOf(woman.getText().toString()) > 20) {
                            ToastUtils.show(mContext, "总人数不能超过聚会最大人数20人");
                            return;
                        }
                        man.setText(((String) bean));
                    }
                });

                break;
            case R.id.woman_ll:
                PickerDialog.showOptions(personCountOptions, mContext, 3, "女生", (item, bean) -> {
                    if (bean instanceof String) {
                        // Same limit as the male picker, with the operands swapped.
                        if (Integer.valueOf(man.getText().toString()) + Integer.valueOf(((String) bean)) > 20) {
                            ToastUtils.show(mContext, "总人数不能超过聚会最大人数20人");
                            return;
                        }
                        woman.setText(((String) bean));
                    }
                });
                break;
            case R.id.type_ll:
                PickerDialog.showOptions(paymentTypes, mContext, 1, "预算", (item, bean) -> {
                    if (bean instanceof PaymentType) {
                        type.setText(((PaymentType) bean).getType());
                        // The budget's id, not its label, is what gets sent onward.
                        averageCost = ((PaymentType) bean).getId();
                    }
                });
                break;
            case R.id.end_time_ll:
                PickerDialog.showDateTime(mContext, "报名截止时间", (year, monthOfYear, dayOfMonth, hour, minute) -> {
                    String time = year + "-" + monthOfYear + "-" + dayOfMonth + " " + hour + ":" + minute;
                    if (DateUtils3.toMillis(DateUtils3.parse("yyyy-MM-dd HH:mm", time)) < System.currentTimeMillis()) {
                        ToastUtils.show(mContext, "报名截止时间不能小于当前时间");
                        return;
                    }
                    // Compared against the start only when one is set; the deadline must be
                    // strictly earlier, so equal times are refused too.
                    if (!TextUtils.isEmpty(startTime.getText().toString()))
                        if (DateUtils3.toMillis(DateUtils3.parse("yyyy-MM-dd HH:mm", time)) >= DateUtils3.toMillis(DateUtils3.parse("yyyy-MM-dd HH:mm", startTime.getText().toString()))) {
                            ToastUtils.show(mContext, "报名截止时间不能大于等于聚会开始时间");
                            return;
                        }
                    endTime.setText(time);
                });
                break;
            case R.id.nextBtn:
                // Checks run in a fixed order and the first failure shows its toast and returns,
                // so only one problem is reported per tap.
                if (TextUtils.isEmpty(categoryId)) {
                    ToastUtils.show(mContext, "请选择活动类型");
                    return;
                }
                if (TextUtils.isEmpty(table.getText().toString().trim())) {
                    ToastUtils.show(mContext, "请输入活动标题");
                    return;
                }
                // Length counts the trimmed title, so "  ab  " has 2 characters and fails.
                if (table.getText().toString().trim().length() < 3) {
                    ToastUtils.show(mContext, "请输入3-10字符的活动标题");
                    return;
                }
                if (TextUtils.isEmpty(startTime.getText().toString())) {
                    ToastUtils.show(mContext, "请选择活动开始时间");
                    return;
                }
                if (TextUtils.isEmpty(endTime.getText().toString())) {
                    ToastUtils.show(mContext, "请选择报名截止时间");
                    return;
                }
                // Repeated here because the start time can be changed after the deadline was
                // picked, and the end-time picker only compared against the start that existed
                // then.
                if (DateUtils3.toMillis(DateUtils3.parse("yyyy-MM-dd HH:mm", endTime.getText().toString())) >= DateUtils3.toMillis(DateUtils3.parse("yyyy-MM-dd HH:mm", startTime.getText().toString()))) {
                    ToastUtils.show(mContext, "报名截止时间不能大于等于聚会开始时间");
                    return;
                }
                // Satisfied either by the initial location fix or by a map pick.
                if (TextUtils.isEmpty(locationAddress)) {
                    ToastUtils.show(mContext, "请选择活动地点");
                    return;
                }
                if (TextUtils.isEmpty(man.getText().toString())) {
                    ToastUtils.show(mContext, "请选择男生人数");
                    return;
                }
                if (TextUtils.isEmpty(woman.getText().toString())) {
                    ToastUtils.show(mContext, "请选择女生人数");
                    return;
                }
                // Final guard on the 20-person total before anything is passed on.
                if (Integer.valueOf(man.getText().toString()) + Integer.valueOf(woman.getText().toString()) > 20) {
                    ToastUtils.show(mContext, "总人数不能超过聚会最大人数20人");
                    return;
                }

                if (averageCost == 0) {
                    ToastUtils.show(mContext, "请选择人均费用");
                    return;
                }
                // An empty credit field falls back to the value shown as hint
                String attStr = credit.getText().toString().trim();
                if (TextUtils.isEmpty(attStr)) {
                    attStr = credit.getHint().toString();
                }
                // The value must parse to a positive int, e.g. "0" stops here; the string itself,
                // not the parsed number, is what gets passed on.
                if (NumberParser.parseInt(attStr) <= 0) {
                    ToastUtils.show(mContext, "请输入报名最低信誉值");
                    return;
                }
                // Hands over the trimmed title, the raw time strings, the coordinates, a fixed
                // city literal, both counts as text, the budget id and the credit string.
                PartyCreateNextActivity.start(mContext, categoryId, table.getText().toString().trim(), startTime.getText().toString(),
                        endTime.getText().toString(), locationAddress, longitude, latitude, "广州市", man.getText().toString(), woman.getText().toString(), averageCost, attStr);

                break;
            case R.id.credit_ll:

                break;
            case R.id.age_ll:
                // Only the label is stored, in the age view.
                PickerDialog.showOptions(ageLimitOptions, mContext, 0, "年龄限制", (item, bean) -> {
                    if (bean instanceof String) {
                        age.setText(((String) bean));
                    }
                });
                break;

        }
    }
}
