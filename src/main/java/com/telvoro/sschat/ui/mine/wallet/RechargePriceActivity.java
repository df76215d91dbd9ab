/*
 * Lets the user pick a recharge amount from a three-column grid of preset prices or type a custom
 * one, then opens RechargeActivity to pay it. Presets arrive as the "recharge" string list from
 * newIntent. selectedIndex is the state shared by the grid, the custom field and the pay button:
 * an in-range index means a preset, and -1 means the typed amount. Clicks on back and pay reach
 * onClick, which hands them to SingleClickAspect; the aspect runs handleClick through
 * RechargePriceClickInvoker when it proceeds. A successful payment result is passed back to this
 * screen's caller.
 */
package com.telvoro.sschat.ui.mine.wallet;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.aop.SingleClick;
import com.aop.SingleClickAspect;
import com.base.BaseActivity;
import com.noober.background.drawable.DrawableCreator;
import com.view.ClearWriteEditText;
import com.telvoro.sschat.R;

import java.lang.annotation.Annotation;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.yczbj.ycrefreshviewlib.adapter.RecyclerArrayAdapter;
import org.yczbj.ycrefreshviewlib.viewHolder.BaseViewHolder;

import unnamed.DecimalInputFilter;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import unnamed.NumberParser;
import org.aspectj.lang.ProceedingJoinPoint;
import unnamed.ToastUtils;

public class RechargePriceActivity extends BaseActivity {
    //onClick 的切面连接点
    private static JoinPoint.StaticPart clickStaticPart = null;
    private static Annotation clickAnnotation;

    static {
        // Runs when the class loads, so clickStaticPart exists before any onClick builds a join
        // point from it.
        initClickStaticPart();
    }

    /**
     * initData reads the list back under the same "recharge" key; passing null or an empty list
     * leaves a single preset of "1".
     */
    public static Intent newIntent(Context context, ArrayList<String> recharge) {
        return new Intent(context, RechargePriceActivity.class)
                .putExtra("recharge", recharge);
    }

    protected RecyclerArrayAdapter<String> adapter;
    private RecyclerView recyclerView;
    private ClearWriteEditText customAmountEdit;
    protected List<String> prices = new ArrayList<>();
    /**
     * Index into prices of the highlighted preset, or -1 when the typed amount is in use. Starting
     * at 0 preselects the first preset, so pay works without a tap.
     */
    private int selectedIndex = 0;

    private static void initClickStaticPart() {
        Factory factory = new Factory("RechargePriceActivity.java", RechargePriceActivity.class);
        clickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.telvoro.sschat.ui.mine.wallet.RechargePriceActivity",
                        "android.view.View", "view", "", "void"), 148);
    }

    @Override
    protected int showToolBarType() {
        return 0;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recharge_price);
    }

    @Override
    protected void initData() {
        recyclerView = findViewById(com.telvoro.maplib.R.id.mRecyclerView);
        customAmountEdit = findViewById(R.id.custom_amount);
        setOnClickListener(new int[]{R.id.back, R.id.go_payment});
        //设置默认金额
        prices = getIntent().getStringArrayListExtra("recharge");
        // A missing extra or an empty list is replaced, so the grid always has at least one entry
        // and the starting index 0 stays in range.
        if (prices == null) {
            prices = new ArrayList<>();
        }
        if (prices.size() == 0) {
            prices.add("1");
        }
        //初始化列表
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 3));
        recyclerView.setAdapter(adapter = new RecyclerArrayAdapter<String>(mContext, prices) {
            @Override
            public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
                return new PriceViewHolder(parent);
            }
        });
        // Tapping a preset drops focus from the custom field and redraws every row so only the new
        // index is highlighted. Any typed text stays, but handleClick ignores it while the index
        // points at a preset.
        adapter.setOnItemClickListener(position -> {
            customAmountEdit.clearFocus();
            selectedIndex = position;
            adapter.notifyDataSetChanged();
        });
        adapter.setClickInterval(50);
        //自定义金额
        InputFilter[] filters = {new DecimalInputFilter(customAmountEdit, 10.0)};
        customAmountEdit.setFilters(filters);
        // Focusing the field deselects the grid only if it already holds a value NumberParser
        // reads as above zero. Tapping into an empty field keeps the chosen preset.
        customAmountEdit.setOnFocusChangeListener((view, hasFocus) -> {
            if (hasFocus) {
                if (NumberParser.parseDouble(customAmountEdit.getText().toString().trim()) > 0) {
                    selectedIndex = -1;
                    adapter.notifyDataSetChanged();
                }
            }
        });
        customAmountEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Any non-empty edit switches to the custom amount. Clearing the field does not
                // restore a preset, so selectedIndex stays -1 until a grid item is tapped.
                if (! TextUtils.isEmpty(charSequence)) {
                    selectedIndex = -1;
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        customAmountEdit.clearFocus();
    }

    @SingleClick
    @Override
    public void onClick(View view) {
        //交给 SingleClickAspect 处理，再执行 handleClick
        try {
            JoinPoint joinPoint = Factory.makeJP(clickStaticPart, this, this, view);
            SingleClickAspect aspect = SingleClickAspect.aspectOf();
            Object[] args = {this, view, joinPoint};
            ProceedingJoinPoint proceedingJoinPoint = new RechargePriceClickInvoker(args).linkClosureAndJoinPoint(69648);
            Annotation annotation = clickAnnotation;
            if (annotation == null) {
                annotation = RechargePriceActivity.class.getDeclaredMethod("onClick", View.class)
                        .getAnnotation(SingleClick.class);
                clickAnnotation = annotation;
            }
            aspect.aroundJoinPoint(proceedingJoinPoint, (SingleClick) annotation);
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * {@link R.id#back}
     * {@link R.id#go_payment}
     */
    static final void handleClick(RechargePriceActivity activity, View v, JoinPoint joinPoint) {
        int id = v.getId();
        switch (id) {
            case R.id.back:
                activity.finish();
                break;
            case R.id.go_payment:
                String amount;
                // An in-range selectedIndex picks the preset, and -1 falls back to the typed text.
                // For example, with prices ["10","50"], index 1 pays "50", while index -1 with
                // "12.5" typed pays "12.5".
                if (activity.selectedIndex >= 0 && activity.selectedIndex < activity.prices.size()) {
                    amount = activity.prices.get(activity.selectedIndex);
                } else {
                    amount = activity.customAmountEdit.getText().toString().trim();
                }
                // Rejects any amount NumberParser reads as zero or less, showing a toast and
                // keeping the user on this screen.
                if (NumberParser.parseDouble(amount) <= 0) {
                    ToastUtils.showToast(activity.mContext, "请选择或输入充值金额");
                    return;
                }
                Map<String, String> params = new HashMap<>();
                // The amount goes in as the "price" parameter alongside the
                // member/v1/agent/recharge path, and is also passed to RechargeActivity as its own
                // argument.
                params.put("price", amount);
                activity.startActivityForResult(
                        RechargeActivity.newIntent(activity.mContext, "recharge", "member/v1/agent/recharge", params, amount),
                        (resultCode, resultIntent) -> {
                            // Only RESULT_OK closes this screen, reporting success to its own
                            // caller with its launch intent. Any other result leaves the user here
                            // to choose again.
                            if (resultCode == Activity.RESULT_OK) {
                                activity.setResult(Activity.RESULT_OK, activity.getIntent());
                                activity.finish();
                            }
                        });
                break;
        }
    }

    /**
     * Casting to the type variable T lets a checked Throwable escape without being declared or
     * wrapped. The RuntimeException return type only lets callers write throw rethrow(...).
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     *价格
     */
    class PriceViewHolder extends BaseViewHolder<String> {
        RelativeLayout itemLayout;

        public PriceViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_recharge);
            itemLayout = getView(R.id.item);
        }

        /**
         * notifyDataSetChanged reruns this for every row, so the highlight follows selectedIndex.
         * The matching row gets yellow text, a white fill and a yellow stroke; all other rows are
         * grey, and -1 leaves every row grey.
         */
        @Override
        public void setData(String data) {
            super.setData(data);
            setText(com.telvoro.maplib.R.id.price, data + "元");
            setTextColor(com.telvoro.maplib.R.id.price, ContextCompat.getColor(mContext, getAdapterPosition() == selectedIndex ? R.color.yellow800 : R.color.grey600));
            //设置背景
            Drawable drawable = new DrawableCreator.Builder()
                    .setCornersRadius(getResources().getDimension(R.dimen.dp_5))
                    .setSolidColor(ContextCompat.getColor(mContext, getAdapterPosition() == selectedIndex ? R.color.white : R.color.grey100))
                    .setStrokeColor(ContextCompat.getColor(mContext, getAdapterPosition() == selectedIndex ? R.color.yellow800 : R.color.grey400))
                    .setStrokeWidth((int) getResources().getDimension(R.dimen.dp_1))
                    .build();
            itemLayout.setBackground(drawable);
        }
    }
}
