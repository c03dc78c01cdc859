// Stand-in for the ad SDK's older view binder (com.bytedance.msdk), which adds the three group-image
// ids; it is accepted wherever a GMViewBinder is.
package com.bytedance.msdk.api.nativeAd;

import com.bytedance.msdk.api.v2.ad.nativeAd.GMViewBinder;

public class TTViewBinder extends GMViewBinder {
    public int groupImage1Id, groupImage2Id, groupImage3Id;

    public static class Builder {
        private final TTViewBinder b = new TTViewBinder();

        public Builder(int layoutId) {
            b.layoutId = layoutId;
        }

        public Builder titleId(int id) {
            b.titleId = id;
            return this;
        }

        public Builder sourceId(int id) {
            b.sourceId = id;
            return this;
        }

        public Builder descriptionTextId(int id) {
            b.descriptionTextId = id;
            return this;
        }

        public Builder callToActionId(int id) {
            b.callToActionId = id;
            return this;
        }

        public Builder logoLayoutId(int id) {
            b.logoLayoutId = id;
            return this;
        }

        public Builder iconImageId(int id) {
            b.iconImageId = id;
            return this;
        }

        public Builder mainImageId(int id) {
            b.mainImageId = id;
            return this;
        }

        public Builder groupImage1Id(int id) {
            b.groupImage1Id = id;
            return this;
        }

        public Builder groupImage2Id(int id) {
            b.groupImage2Id = id;
            return this;
        }

        public Builder groupImage3Id(int id) {
            b.groupImage3Id = id;
            return this;
        }

        public TTViewBinder build() {
            return b;
        }
    }
}
