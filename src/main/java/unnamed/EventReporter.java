/*
 * Reports events through one shared instance. The public methods check their input, build an Event
 * with ListWriter, and stamp a category and the version "4_5_0" on it. They then hand it to
 * dispatch, which picks the EventSender call by the event's runtime type. The convenience methods
 * only fix a type code and the current time before calling report.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

public  class EventReporter
{
	/**
	 * Volatile, so the double-checked lock in getInstance never hands another thread a half-built
	 * instance.
	 */
	private static volatile EventReporter instance;
	private Context context;
	
    private EventReporter(final Context context) {
        this.context = context;
    }
    
    /**
     * Only the first caller's Context is kept; once the instance exists, later Context arguments
     * are ignored.
     */
    public static EventReporter getInstance(final Context context) {
        if (EventReporter.instance == null) {
            synchronized (EventReporter.class) {
                if (EventReporter.instance == null) {
                    EventReporter.instance = new EventReporter(context);
                }
            }
        }
        return EventReporter.instance;
    }
    
    /** 事件分发逻辑 */
    private void dispatch(final Event event) {
        // Events of any other type are dropped without error.
        if (event instanceof CountEvent) {
            EventSender.sendCount(this.context, (CountEvent)event);
        }
        else if (event instanceof StandardEvent) {
            EventSender.sendStandard(this.context, (StandardEvent)event);
        }
    }
    
    public void reportArrival(final String s, final String s2, final String s3, final String s4) {
        this.report(s, s2, s3, 4002, System.currentTimeMillis(), s4);
    }
    
    /** 指定时间上报标准事件 */
    public void report(final String s, final String s2, final String s3, final int n, final long n2, final String s4) {
        // A null or empty s2 or s3 drops the report silently, since TextUtils.isEmpty counts null
        // as empty.
        if (TextUtils.isEmpty(s2)) {
            return;
        }
        if (TextUtils.isEmpty(s3)) {
            return;
        }
        final Event message = ListWriter.createMessage(this.context, s2, s3, n, n2, s4);
        message.setCategory(s);
        message.setVersion("4_5_0");
        this.dispatch(message);
    }
    
    /** 上报标准事件，时间为当前系统时间 */
    public void reportWithTime(final String s, final String s2, final String s3, final int n, final String s4) {
        this.report(s, s2, s3, n, System.currentTimeMillis(), s4);
    }
    
    public void reportCount(final String s, final int n, final long n2, final long n3) {
        // Drops the report when n or n3 is negative or when n2 is not positive; for example, n2 =
        // 0 sends nothing.
        if (n < 0 || n3 < 0L || n2 <= 0L) {
            return;
        }
        final Event countMessage = ListWriter.createCountMessage(this.context, n, n2, n3);
        countMessage.setCategory(s);
        countMessage.setVersion("4_5_0");
        this.dispatch(countMessage);
    }

    public void reportDisplay(final String s, final String s2, final String s3, final String s4) {
        this.report(s, s2, s3, 5002, System.currentTimeMillis(), s4);
    }
    
    public void reportIntentEvent(final String s, final Intent intent, final int n, final String s2) {
        if (intent == null) {
            return;
        }
        // A missing "messageId" extra yields null, which makes report return early; a missing type
        // extra passes -1 to getMessageType.
        final String stringExtra = intent.getStringExtra("messageId");
        final String messageType = ListWriter.getMessageType(intent.getIntExtra("eventMessageType", -1));
        this.report(s, messageType, stringExtra, n, System.currentTimeMillis(), s2);
    }
    
    public void reportOpen(final String s, final String s2, final String s3, final String s4) {
        this.report(s, s2, s3, 5001, System.currentTimeMillis(), s4);
    }
    
    /**
     * Behaves like reportIntentEvent with the code fixed at 5001.
     */
    public void reportIntentOpen(final String s, final Intent intent, final String s2) {
        if (intent == null) {
            return;
        }
        final String stringExtra = intent.getStringExtra("messageId");
        final String messageType = ListWriter.getMessageType(intent.getIntExtra("eventMessageType", -1));
        this.report(s, messageType, stringExtra, 5001, System.currentTimeMillis(), s2);
    }
}
