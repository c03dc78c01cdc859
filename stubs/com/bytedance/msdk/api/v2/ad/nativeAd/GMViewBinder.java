// Stand-in for the ad SDK's view binder (com.bytedance.msdk): the ids of a self-rendered ad layout.
package com.bytedance.msdk.api.v2.ad.nativeAd;

public class GMViewBinder {
    public int layoutId, titleId, sourceId, descriptionTextId, mediaViewId, callToActionId, logoLayoutId,
            iconImageId, mainImageId;

    public static class Builder {
        private final GMViewBinder b = new GMViewBinder();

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

        public Builder mediaViewIdId(int id) {
            b.mediaViewId = id;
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

        public GMViewBinder build() {
            return b;
        }
    }
}
