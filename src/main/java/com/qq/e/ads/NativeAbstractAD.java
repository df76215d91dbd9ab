package com.qq.e.ads;

import com.qq.e.ads.cfg.DownAPPConfirmPolicy;
import com.qq.e.comm.pi.ADI;
import com.qq.e.comm.util.AdError;

/**
 * @param <T>
 */
public abstract class NativeAbstractAD<T extends ADI> extends AbstractAD<T> {

    /**
     * Stored so a policy set before the ad object exists can be applied once it is created.
     */
    private DownAPPConfirmPolicy downAPPConfirmPolicy;

    @Override
    protected void applyDownAPPConfirmPolicy(T ad) {
        // Re-apply a policy that was set before the ad object existed
        if (downAPPConfirmPolicy != null) {
            setDownAPPConfirmPolicy(downAPPConfirmPolicy);
        }
    }

    /**
     * Stores the policy and passes it on to the ad object if one already exists.
     *
     * @param policy {@link DownAPPConfirmPolicy}
     */
    
    public void setDownAPPConfirmPolicy(DownAPPConfirmPolicy policy) {
        downAPPConfirmPolicy = policy;
        // A null policy is stored but not passed on, so the ad object keeps whatever policy it
        // already had.
        if (this.ad != null) {
            if (policy != null) {
                ad.setDownAPPConfirmPolicy(policy);
            }
        }
    }

    
    public interface BasicADListener {

        void onNoAD(AdError error);
    }


}
