/*
 * Stand-in for recyclerview-animators' SlideInUpAnimator (jp.wasabeef), whose served builds need
 * AndroidX. An item animator whose added rows slide up into place from one row height below.
 */
package jp.wasabeef.recyclerview.animators;

import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;

public class SlideInUpAnimator extends DefaultItemAnimator {

    @Override
    public boolean animateAdd(RecyclerView.ViewHolder holder) {
        holder.itemView.setTranslationY(holder.itemView.getHeight());
        holder.itemView.animate().translationY(0).setDuration(getAddDuration()).start();
        return super.animateAdd(holder);
    }
}
