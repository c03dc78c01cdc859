// Stand-in for the ad SDK's native ad request (com.bytedance.msdk): how many ads, and which style
// (1 = template/express ads the SDK renders, 2 = self-rendered ads).
package com.bytedance.msdk.api.v2.slot;

public class GMAdSlotNative {
    int adStyleType;
    int adCount;

    public int getAdStyleType() {
        return adStyleType;
    }

    public int getAdCount() {
        return adCount;
    }

    public static class Builder {
        private final GMAdSlotNative slot = new GMAdSlotNative();

        public Builder setAdStyleType(int adStyleType) {
            slot.adStyleType = adStyleType;
            return this;
        }

        public Builder setAdCount(int adCount) {
            slot.adCount = adCount;
            return this;
        }

        public GMAdSlotNative build() {
            return slot;
        }
    }
}
