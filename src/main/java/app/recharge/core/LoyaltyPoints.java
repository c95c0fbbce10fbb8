/*
 * Read-only set of six strings with getters only. The dates and required points are text rather
 * than parsed values, so comparisons need conversion first, and values left out stay null.
 */
package app.recharge.core;

public class LoyaltyPoints {
    private String details;
    private String imageLink;
    private String startDate;
    private String endDate;
    private String rewardNumber;
    private String requirePoints;

    public String getDetails() {
        return details;
    }

    public String getImageLink() {
        return imageLink;
    }

    public String getStartDate() {
        return startDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public String getRewardNumber() {
        return rewardNumber;
    }

    public String getRequirePoints() {
        return requirePoints;
    }
}
