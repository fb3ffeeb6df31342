package clubs.zerotwo.com.miclubapp.wrappers;

/**
 * Cell types of a ClubListable in the sectioned lists: a section header or a normal cell. The int
 * value is what getListCellType returns.
 */
public enum ClubListableType {
    /**
     * HEADER is 0 and CELL 1. These ints are stored in list elements, so renumbering changes what
     * stored types mean.
     */
    HEADER(0),
    CELL(1);

    private int value;

    ClubListableType(int value) {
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
}
