// Stand-in for RxActivityResult (rx_activity_result2), which no registry here serves: the invisible
// activity that starts the caller's intent for a result and hands the result back.
package rx_activity_result2;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

public class HolderActivity extends Activity {
    interface OnResult {
        void onResult(int resultCode, Intent data);
    }

    private static final Map<Integer, OnResult> waiting = new ConcurrentHashMap<>();
    private static final AtomicInteger keys = new AtomicInteger();

    static Intent intent(Context from, Intent target, OnResult onResult) {
        int key = keys.incrementAndGet();
        waiting.put(key, onResult);
        return new Intent(from, HolderActivity.class).putExtra("target", target).putExtra("key", key);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) startActivityForResult(getIntent().getParcelableExtra("target"), 1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        OnResult onResult = waiting.remove(getIntent().getIntExtra("key", 0));
        if (onResult != null) onResult.onResult(resultCode, data);
        finish();
    }
}
