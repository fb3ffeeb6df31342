package clubs.zerotwo.com.miclubapp.wrappers;

/**
 * Cell types of the guest list; the int value is what getListCellType returns.
 */
public enum ClubListableGuestType {
    FORM(0);

    private int value;

    ClubListableGuestType(int value) {
        this.value = value;
    }

    /**
     * Compares with a getListCellType value.
     */
    public boolean equals(int value) {
        return this.value == value;
    }

    public int getIntValue() {
        return value;
    }

    /**
     * Number of cell types, for the adapter's getViewTypeCount.
     */
    public static int getTypes() {
        return values().length;
    }
}
