package clubs.zerotwo.com.miclubapp.adapters;

import java.util.Comparator;

/**
 * Orders dates written as "yyyy-MM-dd" (or any text that sorts as its date) newest first.
 */
public class ClubNewerDateComparator implements Comparator<String> {

    @Override
    public int compare(String one, String other) {
        // The operands are swapped to reverse natural order, so the later text comes first. A null
        // argument throws.
        return other.compareTo(one);
    }
}
