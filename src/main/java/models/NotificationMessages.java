package models;

/**
 * One entry of the notification or violation message files: a notification or violation type,
 * the rule set's category key (notifications only), and its title and message.
 */
public class NotificationMessages {

    private String title;
    private String message;
    private String notificationCategory;
    /**
     * Type id of the entry, of the kind the rules use for notices (such as 101) or for violations
     * (such as 201).
     */
    private int notificationType;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getNotificationCategory() {
        return notificationCategory;
    }

    public void setNotificationCategory(String notificationCategory) {
        this.notificationCategory = notificationCategory;
    }

    public int getNotificationType() {
        return notificationType;
    }

    public void setNotificationType(int notificationType) {
        this.notificationType = notificationType;
    }
}
