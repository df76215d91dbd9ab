/*
 * Turns ad events into calls on a banner listener and an optional negative-feedback listener,
 * chosen by the event's numeric type. For type 101 it reads an Integer error code from the event
 * and converts it into an error object before calling onNoAD. The feedback listener is set
 * separately and can be replaced at any time.
 */
package com.qq.e.ads.banner2;

import com.qq.e.comm.adevent.ADEvent;
import com.qq.e.comm.adevent.ADListener;
import com.qq.e.comm.listeners.NegativeFeedbackListener;
import com.qq.e.comm.util.AdErrorConvertor;

class ADListenerAdapter implements com.qq.e.comm.adevent.ADListener {
    private final UnifiedBannerADListener unifiedBannerADListener;
    /**
     * Stays null until setNegativeFeedbackListener is called, and type 304 events are dropped
     * while it is null.
     */
    private NegativeFeedbackListener negativeFeedbackListener;

    ADListenerAdapter(UnifiedBannerADListener unifiedBannerADListener) {
        this.unifiedBannerADListener = unifiedBannerADListener;
    }

    @Override
    public void onADEvent(ADEvent adEvent) {
        // Null events are ignored, so getType is never called on null.
        if (adEvent == null) {
            return;
        }
        Integer errCode;
        switch (adEvent.getType()) {
            case 100:
                if (unifiedBannerADListener != null) {
                    unifiedBannerADListener.onADReceive();
                }
                break;
            case 101:
                errCode = adEvent.getParam(Integer.class);
                // A type 101 event with no Integer parameter causes no onNoAD call.
                if (errCode != null && unifiedBannerADListener != null) {
                    unifiedBannerADListener.onNoAD(AdErrorConvertor.formatErrorCode(errCode));
                }
                break;
            case 103:
                if (unifiedBannerADListener != null) {
                    unifiedBannerADListener.onADExposure();
                }
                break;
            case 105:
                if (unifiedBannerADListener != null) {
                    unifiedBannerADListener.onADClicked();
                }
                break;
            case 303:
                if (unifiedBannerADListener != null) {
                    unifiedBannerADListener.onADLeftApplication();
                }
                break;
            case 304:
                if (negativeFeedbackListener != null) {
                    negativeFeedbackListener.onComplainSuccess();
                }
                break;
            case 106:
                if (unifiedBannerADListener != null) {
                    unifiedBannerADListener.onADClosed();
                }
                break;
            // Types without a matching case are ignored.
            default:
                break;
        }
    }

    public void setNegativeFeedbackListener(NegativeFeedbackListener listener) {
        this.negativeFeedbackListener = listener;
    }
}
