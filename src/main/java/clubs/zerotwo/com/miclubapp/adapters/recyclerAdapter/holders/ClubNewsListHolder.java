/*
 * Binds one ClubNews into a card. setData tints the card, fills in the headline, date and tag,
 * picks the picture's scale type from the module's image type, and loads the picture through
 * ImageLoader. When the caller passes paths, it also loads the like and comment icons. Two click
 * targets are set: the whole cell reports onSelectNews, and the like area reports
 * onLikeUnlikeNews. Each bind replaces both listeners, so a recycled card reports its current
 * news. Display choices such as showLike and the icon paths come from the caller on each bind, not
 * from the news item.
 */
package clubs.zerotwo.com.miclubapp.adapters.recyclerAdapter.holders;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

import clubs.zerotwo.com.miclubapp.R;
import clubs.zerotwo.com.miclubapp.utils.Utils;
import clubs.zerotwo.com.miclubapp.view.ClubSimpleImageLoadingListener;
import clubs.zerotwo.com.miclubapp.wrappers.news.ClubNews;
import clubs.zerotwo.com.miclubapp.wrappers.news.ClubNewsConfig;

import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * News cell: picture, headline, date, section tag and, as the module allows, the like toggle with
 * its count and the comments icon. Tapping the cell selects the news; tapping the like toggles it.
 */
public class ClubNewsListHolder extends ClubBaseHolder {

    ViewGroup parentLayout;
    ImageView imageView;
    ProgressBar progress;
    TextView title1;
    TextView title2;
    TextView title3;
    ViewGroup likeParent;
    ImageView likeImage;
    TextView likesCount;
    ImageView commentsImage;

    public ClubNewsListHolder(@NonNull View itemView) {
        super(itemView);
        parentLayout = itemView.findViewById(R.id.parentLayout);
        imageView = itemView.findViewById(R.id.image);
        progress = itemView.findViewById(R.id.progress);
        title1 = itemView.findViewById(R.id.title1);
        title2 = itemView.findViewById(R.id.title2);
        title3 = itemView.findViewById(R.id.title3);
        likeParent = itemView.findViewById(R.id.likeParent);
        likeImage = itemView.findViewById(R.id.likeImage);
        likesCount = itemView.findViewById(R.id.title4);
        commentsImage = itemView.findViewById(R.id.commentsImage);
    }

    public void setData(String colorClub, final ClubNews news, String typeImage, boolean showLike, boolean showIconComments,
                        String pathLike, String pathUnlike, String pathComments, final OnItemListener listener) {
        this.colorClub = colorClub;
        Utils.setColor(parentLayout, colorClub);
        title1.setText(news.title);
        title2.setText(news.date);
        title3.setText(news.tagName);
        // The tag line is set to GONE when there is no tag, so it takes up no space in the card.
        title3.setVisibility(TextUtils.isEmpty(news.tagName) ? View.GONE : View.VISIBLE);

        // STRETCHED fills the view and ignores the aspect ratio, and EXPANDED crops the picture to
        // fill the view. Any other value, including null, fits the whole picture inside. equals is
        // called on the constants, so a null typeImage falls through to FIT_CENTER.
        imageView.setScaleType(ClubNewsConfig.STRETCHED_IMAGE.equals(typeImage) ? ImageView.ScaleType.FIT_XY
                : ClubNewsConfig.EXPANDED_IMAGE.equals(typeImage) ? ImageView.ScaleType.CENTER_CROP : ImageView.ScaleType.FIT_CENTER);
        if (!TextUtils.isEmpty(news.picture1)) {
            ImageLoader.getInstance().displayImage(news.picture1, imageView, options, new ClubSimpleImageLoadingListener(progress));
        } else {
            imageView.setImageResource(R.drawable.thumbail_empty);
            progress.setVisibility(View.GONE);
        }

        likeParent.setVisibility(showLike ? View.VISIBLE : View.GONE);
        // A null count shows as blank; for example, a count of 12 becomes the text "12" through
        // string concatenation.
        likesCount.setText(news.likesCount == null ? "" : "" + news.likesCount);
        // The remote like icons are used only when both paths are set. Otherwise the bundled
        // filled or outline heart is shown, chosen by hasMakeLike.
        if (!TextUtils.isEmpty(pathLike) && !TextUtils.isEmpty(pathUnlike)) {
            ImageLoader.getInstance().displayImage(news.hasMakeLike() ? pathLike : pathUnlike, likeImage, options);
        } else {
            likeImage.setImageResource(news.hasMakeLike() ? R.drawable.ic_heart_fill : R.drawable.ic_heart);
        }
        commentsImage.setVisibility(showIconComments ? View.VISIBLE : View.GONE);
        // Without a path nothing is loaded, so the icon keeps whatever image the view already
        // holds.
        if (!TextUtils.isEmpty(pathComments)) {
            ImageLoader.getInstance().displayImage(pathComments, commentsImage, options);
        }

        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onSelectNews(news);
            }
        });
        likeParent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onLikeUnlikeNews(news);
            }
        });
    }

    public interface OnItemListener {
        void onSelectNews(ClubNews news);

        void onLikeUnlikeNews(ClubNews news);
    }
}
