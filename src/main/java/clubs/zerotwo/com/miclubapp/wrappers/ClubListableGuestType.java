package clubs.zerotwo.com.miclubapp.wrappers;

/**
 * The cell types of the guests' list: the guest form is the only one.
 */
public enum ClubListableGuestType {
    FORM(0);

    private int value;

    ClubListableGuestType(int value) {
        this.value = value;
    }

    public boolean equals(int value) {
        return this.value == value;
    }

    /**
     * The number of guest cell types, which is 1 while FORM is the only one.
     */
    public static int getTypes() {
        return values().length;
    }
}
