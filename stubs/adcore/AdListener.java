// Stands in for the renamed ad listener of the ads SDK that ads.banner.AdBannerView was cut from
// (no ad SDK here; nothing is reported to it).
package adcore;

public abstract class AdListener {}
