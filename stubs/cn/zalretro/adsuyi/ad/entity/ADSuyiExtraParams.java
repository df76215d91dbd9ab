// Stand-in for the ADSuyi ad-aggregation SDK (cn.zalretro.adsuyi), which no registry here serves: extra request settings.
package cn.zalretro.adsuyi.ad.entity;

public class ADSuyiExtraParams {
    private final ADSuyiAdSize adSize;

    private ADSuyiExtraParams(Builder b) {
        adSize = b.adSize;
    }

    public static class Builder {
        private ADSuyiAdSize adSize;

        public Builder adSize(ADSuyiAdSize size) {
            adSize = size;
            return this;
        }

        public ADSuyiExtraParams build() {
            return new ADSuyiExtraParams(this);
        }
    }
}
