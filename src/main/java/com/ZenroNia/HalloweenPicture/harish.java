package com.ZenroNia.HalloweenPicture;

/**
 * Ad settings parsed from baseball41: eight comma-separated values in the order of the fields
 * below, e.g. "3,2,0,1,5,admob,unit-1,0". Any other count of values leaves the numbers 0, so no
 * ad is due.
 */
public class harish{
    /** Daily impression limit. */
    public long sartaj;
    /** Daily click limit. */
    public long surface;
    /** Display count passed to philly. */
    public long naabhi;
    /** Click interval passed to philly. */
    public long emails;
    /** Click limit passed to philly. */
    public long invision;
    /** Ad network name. */
    public String naresh = "";
    /** Ad unit id; for Unity "gameId#placementId". */
    public String chubby = "";
    /** The isPercent passed to nikon; 0 shows the ad at once. */
    public long bonding;

    public harish(String settings) {
        String[] values = settings.split(",", -1);
        if (values.length != 8) {
            return;
        }
        sartaj = Long.parseLong(values[0].trim());
        surface = Long.parseLong(values[1].trim());
        naabhi = Long.parseLong(values[2].trim());
        emails = Long.parseLong(values[3].trim());
        invision = Long.parseLong(values[4].trim());
        naresh = values[5].trim();
        chubby = values[6].trim();
        bonding = Long.parseLong(values[7].trim());
    }
}
