package com.ZenroNia.HalloweenPicture;

/**
 * Ad settings parsed from baseball41: eight comma-separated values in the order of the fields
 * below, e.g. "3,2,0,1,5,admob,unit-1,0". Any other count of values leaves the numbers 0, so no
 * ad is due.
 */
public class harish{
    public long dailyImpressionLimit;
    public long dailyClickLimit;
    /** Display count passed to philly. */
    public long displayCount;
    /** Click interval passed to philly. */
    public long clickInterval;
    /** Click limit passed to philly. */
    public long clickLimit;
    public String network = "";
    /** Ad unit id; for Unity "gameId#placementId". */
    public String adUnitId = "";
    /** The isPercent passed to nikon; 0 shows the ad at once. */
    public long isPercent;

    public harish(String settings) {
        String[] values = settings.split(",", -1);
        if (values.length != 8) {
            return;
        }
        dailyImpressionLimit = Long.parseLong(values[0].trim());
        dailyClickLimit = Long.parseLong(values[1].trim());
        displayCount = Long.parseLong(values[2].trim());
        clickInterval = Long.parseLong(values[3].trim());
        clickLimit = Long.parseLong(values[4].trim());
        network = values[5].trim();
        adUnitId = values[6].trim();
        isPercent = Long.parseLong(values[7].trim());
    }
}
