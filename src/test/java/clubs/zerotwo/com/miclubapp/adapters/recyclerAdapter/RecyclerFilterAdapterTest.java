/*
 * Checks RecyclerFilterAdapter's text filter over three names, waiting for each asynchronous
 * filter pass before reading the adapter's item count.
 */
package clubs.zerotwo.com.miclubapp.adapters.recyclerAdapter;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.atomic.AtomicBoolean;

@RunWith(RobolectricTestRunner.class)
public class RecyclerFilterAdapterTest {

    public static class Holder extends RecyclerView.ViewHolder {
        public Holder(View view) {
            super(view);
        }
    }

    /**
     * Filter.filter publishes its results through the main looper, so this polls up to 500 times
     * at 10 ms (about 5 s). When the listener never fires, it returns whatever count is current.
     */
    private int filter(RecyclerFilterAdapter<String, Holder> adapter, String text) throws InterruptedException {
        AtomicBoolean done = new AtomicBoolean();
        adapter.getFilter().filter(text, count -> done.set(true));
        for (int i = 0; i < 500 && !done.get(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return adapter.getItemCount();
    }

    @Test
    public void filtersByCaseInsensitiveTextAndAnEmptyTextShowsAll() throws Exception {
        RecyclerFilterAdapter<String, Holder> adapter = new RecyclerFilterAdapter<String, Holder>(
                new ArrayList<>(Arrays.asList("Ana Gómez", "Pedro Díaz", "MARIANA Ruiz")), 0, Holder.class) {
            @Override
            protected void populateViewHolder(Holder viewHolder, String item, int position) {
            }
        };

        // "ana" matches "Ana Gómez" and "MARIANA Ruiz" regardless of case, and they keep their
        // list order, so MARIANA is at index 1.
        assertEquals(2, filter(adapter, "ana"));
        assertEquals("MARIANA Ruiz", adapter.getItem(1));
        assertEquals(0, filter(adapter, "zz"));
        // An empty text brings back all three items.
        assertEquals(3, filter(adapter, ""));
    }
}
