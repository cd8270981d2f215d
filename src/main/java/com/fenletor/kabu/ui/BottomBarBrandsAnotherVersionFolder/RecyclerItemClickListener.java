/*
 * Turns raw touch events on a RecyclerView into item clicks. ACTION_DOWN records the start point.
 * On ACTION_UP, if the finger moved at most 5 dp on each axis, the child under the finger and its
 * adapter position go to the AdapterView.OnItemClickListener, with a null parent and id 0. onTouch
 * always returns false, so the RecyclerView still handles scrolling and flinging.
 */
package com.fenletor.kabu.ui.BottomBarBrandsAnotherVersionFolder;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenletor.kabu.utils.Converter;

/*
purpose: OnItemListener customized for RecyclerView
 */
public class RecyclerItemClickListener implements View.OnTouchListener
{

    public interface OnClickListener
    {
        void onClick(View view);
    }

    private static final String TAG = RecyclerItemClickListener.class.getSimpleName();

    /**
     * setListener can replace this after construction.
     */
    private AdapterView.OnItemClickListener mListener;
    private float startX;
    private float startY;
    private RecyclerView recyclerView;
    private long lastTouchDown;
    private Context context = null;
    private int minMove; // mininum finger move diff that regards as a click not scroll

    public void setListener (AdapterView.OnItemClickListener mListener)
    {
        this.mListener = mListener;
    }

    public RecyclerItemClickListener(Context ctx, RecyclerView recyclerView, AdapterView.OnItemClickListener listener ) {
        this.mListener = listener;
        this.recyclerView = recyclerView;
        this.context = ctx;
    }
    /**
     * The threshold is 5 dp in pixels. If that is 15 px, a lift 3 px right and 4 px down counts as
     * a click, but a 16 px sideways drag does not.
     */
    private boolean isAClick(float startX, float endX, float startY, float endY)
    {
        // Recomputed on every call from the current context.
        minMove = ((int) Converter.pxFromDp(context, (float) 5));
        float differenceX = Math.abs(startX - endX);
        float differenceY = Math.abs(startY - endY);
        if (differenceX > minMove || differenceY > minMove)
        {
            return false;
        }
        return true;
    }
    @Override
    public boolean onTouch(View view, MotionEvent motionEvent)
    {

        // The child is found on every event, but it is only used on ACTION_UP.
        View childView = ((RecyclerView) view).findChildViewUnder(motionEvent.getX(), motionEvent.getY());
        // Other actions, such as moves and cancels, are ignored, so startX and startY keep their
        // values from the last ACTION_DOWN.
        switch (motionEvent.getAction())
        {
            case MotionEvent.ACTION_DOWN:
            {
                startX = motionEvent.getX();
                startY = motionEvent.getY();
                break;
            }
            case MotionEvent.ACTION_UP:
            {
                float endX = motionEvent.getX();
                float endY = motionEvent.getY();
                if (isAClick(startX, endX, startY, endY))
                {
                    mListener.onItemClick(null, childView, recyclerView.getChildAdapterPosition(childView), 0);
                }
                break;
            }
        }
        // Returning false leaves the event unconsumed, so the RecyclerView still scrolls.
        return false;
    }
}
