/*
 * Implements a side menu that shrinks and shifts the activity's content to reveal a left or right
 * menu. attachToActivity must run first: it wraps the window's existing content in a
 * TouchDisableView, detaches both menus and inserts this view into the decor view, and most other
 * methods need the activity or lists it sets. open and close animate content scale, background
 * scale and menu alpha together, while MenuAnimationListener attaches or detaches the menus and
 * toggles content touch. dispatchTouchEvent lets a horizontal drag scale the content directly and,
 * on release, settles open or closed by the scale reached.
 */
package com.special.ResideMenu;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.Animator.AnimatorListener;
import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.animation.ObjectAnimator;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

@SuppressWarnings("deprecation")
public final class ResideMenuView extends FrameLayout
{
	private Activity activity;
	private ViewGroup decorView;
	private ImageView backgroundView;
	/**
	 * Holds the activity's original content; its scaleX is the menu's position, with 1.0 meaning
	 * fully closed.
	 */
	TouchDisableView contentView;
	ScrollView leftMenu;
	ScrollView rightMenu;
	/**
	 * The menu for the current side, chosen by prepareMenu; it stays null until prepareMenu first
	 * runs.
	 */
	ScrollView currentMenu;
	private LinearLayout leftItemContainer;
	private LinearLayout rightItemContainer;

	private ImageView backgroundImage;

	private List<View> ignoredViews;
	private List<MenuItemView> leftItems;
	private List<MenuItemView> rightItems;

	private DisplayMetrics displayMetrics = new DisplayMetrics();

	MenuOpenListener openListener;

	/**
	 * open sets opened to true and close sets it to false before animating, so it reports the
	 * target state while an animation runs.
	 */
	private boolean opened, ignoreGesture = false;
	/**
	 * 0 selects the left menu and any other value the right; dispatchTouchEvent uses 1 for right.
	 */
	private int side = 0;

	/**
	 * A press starts in DOWN, becomes MOVE_HORIZANTAL past 50 px sideways or MOVE_VERTICAL past 25
	 * px vertically, and ends in DONE after a horizontal release.
	 */
	private static final int PRESSED_MOVE_HORIZANTAL = 2;
	private static final int PRESSED_DOWN = 3;
	private static final int PRESSED_DONE = 4;
	private static final int PRESSED_MOVE_VERTICAL = 5;
	private int gestureState = PRESSED_DOWN;
	/**
	 * Extra scale added to the background on top of the content's scale, set per orientation in
	 * attachToActivity.
	 */
	private float scaleXOffset, scaleYOffset;
	/**
	 * lastTouchX is the previous event's raw X and gives the drag direction and delta; the start
	 * values are in this view's coordinates.
	 */
	private float lastTouchX, touchStartX, touchStartY;

	/**
	 * Sides on which dragging does nothing; only disableDirection adds to it, and it adds side 1.
	 */
	private List<Integer> disabledSides = new ArrayList<Integer>();

	/**
	 * Content scale when fully open.
	 */
	private float openScale = 0.64F;
	View.OnClickListener contentClickListener = new MenuClickListener(this);
	private AnimatorListener animationListener = new MenuAnimationListener(this);

	public ResideMenuView(Context context)
	{
		super(context);
		((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.main, this);
		leftMenu = (ScrollView) findViewById(R.id.left_menu);
		rightMenu = (ScrollView) findViewById(R.id.right_menu);
		backgroundView = (ImageView) findViewById(R.id.background);
		leftItemContainer = (LinearLayout) findViewById(R.id.sv_left_menu);
		rightItemContainer = (LinearLayout) findViewById(R.id.sv_right_menu);
		backgroundImage = (ImageView) findViewById(R.id.background_img);
	}

	private static AnimatorSet createAlphaAnimator(View menu, float alpha)
	{
		AnimatorSet alphaAnimation = new AnimatorSet();

		Animator animators[] = new Animator[1];
		animators[0] = ObjectAnimator.ofFloat(menu, "alpha", new float[] { alpha });
		alphaAnimation.playTogether(animators);

		alphaAnimation.setDuration(150L);
		return alphaAnimation;
	}

	private AnimatorSet createScaleAnimator(View scaleView, float scaleX, float scaleY)
	{
		Animator animators[];

		AnimatorSet scaleAnimation = new AnimatorSet();

		animators = new Animator[3];
		animators[0] = ObjectAnimator.ofFloat(scaleView, "scaleX", new float[] { scaleX });
		animators[1] = ObjectAnimator.ofFloat(scaleView, "scaleY", new float[] { scaleY });
		// Shifts the view right by 30% of the screen width whatever the side, for example 324 px
		// on a 1080-px screen; the side only changes the pivot.
		animators[2] = ObjectAnimator.ofFloat(scaleView, "translationX", new float[] { 0.3F * getScreenWidth() });

		scaleAnimation.playTogether(animators);
		// Needs activity, so attachToActivity must have run.
		scaleAnimation.setInterpolator(AnimationUtils.loadInterpolator(activity, android.R.anim.decelerate_interpolator));
		scaleAnimation.setDuration(150L);
		return scaleAnimation;
	}

	void attachMenu(ScrollView scrollview)
	{
		// Adds the menu only when it has no parent, so repeated calls during a drag attach it
		// once.
		if (scrollview != null && scrollview.getParent() == null)
		{
			addView(scrollview);
		}
	}

	private static AnimatorSet createResetAnimator(View view)
	{
		Animator animators[];

		AnimatorSet scaleAnimation = new AnimatorSet();

		animators = new Animator[3];
		animators[0] = ObjectAnimator.ofFloat(view, "scaleX", new float[] { 1.0F });
		animators[1] = ObjectAnimator.ofFloat(view, "scaleY", new float[] { 1.0F });
		// Targets a translation of minus getLeft(), which lines the view's drawn left edge up with
		// the parent's left.
		animators[2] = ObjectAnimator.ofFloat(view, "translationX", new float[] { -view.getLeft() });

		scaleAnimation.playTogether(animators);
		scaleAnimation.setDuration(150L);
		return scaleAnimation;
	}

	/**
	 * For the left side pivotX is 1.5 × width, for the right side -0.5 × width. pivotY is half the height.
	 * On a 1080 × 1920 screen that gives 1620 or -540, and 960. Content and background get the
	 * same values.
	 */
	private void prepareMenu(int side)
	{
		float pivotX = getScreenWidth();
		activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
		float pivotY = 0.5F * displayMetrics.heightPixels;
		if (side == 0)
		{
			currentMenu = leftMenu;
			pivotX = 1.5F * pivotX;
		}
		else
		{
			currentMenu = rightMenu;
			pivotX *= -0.5F;
		}
		com.nineoldandroids.view.ViewHelper.setPivotX(contentView, pivotX);
		com.nineoldandroids.view.ViewHelper.setPivotY(contentView, pivotY);
		com.nineoldandroids.view.ViewHelper.setPivotX(backgroundView, pivotX);
		com.nineoldandroids.view.ViewHelper.setPivotY(backgroundView, pivotY);

		this.side = side;
	}

	/**
	 * Reads the default display on each call, overwriting the shared displayMetrics.
	 */
	private int getScreenWidth()
	{
		android.view.Display display = activity.getWindowManager().getDefaultDisplay();
		display.getMetrics(displayMetrics);
		return displayMetrics.widthPixels;
	}

	public final void setBackgroundImage()
	{
		backgroundImage.setImageResource(R.drawable.background_url);
	}

	/**
	 * Content goes to openScale and the background to openScale plus the orientation offsets, for
	 * example 0.70 by 0.71 in portrait. All three parts play for 150 ms.
	 */
	public final void open(int side)
	{
		prepareMenu(side);
		opened = true;

		AnimatorSet contentAnimator = createScaleAnimator(contentView, openScale, openScale);
		AnimatorSet backgroundAnimator = createScaleAnimator(backgroundView, openScale + scaleXOffset, openScale + scaleYOffset);
		Animator menuAlphaAnimator = createAlphaAnimator(currentMenu, 1.0F);

		// The listener sits on the background set, so MenuAnimationListener runs as the opening
		// starts and ends.
		backgroundAnimator.addListener(animationListener);
		// Each playTogether call adds one more child with no dependency, so background and menu
		// alpha start with the content scale.
		contentAnimator.playTogether(new Animator[] { backgroundAnimator });
		contentAnimator.playTogether(new Animator[] { menuAlphaAnimator });
		contentAnimator.start();
	}

	/**
	 * Moves the decor view's first child into contentView and inserts this view at index 0 in its
	 * place. The menus are detached here and re-added by attachMenu when needed. The offsets are 0
	 * for orientations other than landscape and portrait.
	 */
	public final void attachToActivity(Activity activity)
	{
		this.activity = activity;
		leftItems = new ArrayList<MenuItemView>();
		rightItems = new ArrayList<MenuItemView>();
		ignoredViews = new ArrayList<View>();
		decorView = (ViewGroup) activity.getWindow().getDecorView();
		contentView = new TouchDisableView(this.activity);
		View view = decorView.getChildAt(0);
		// The content is removed from the decor view before contentView takes it, because a view
		// can have only one parent.
		decorView.removeViewAt(0);
		contentView.setContent(view);
		addView(contentView);
		ViewGroup viewgroup = (ViewGroup) leftMenu.getParent();
		viewgroup.removeView(leftMenu);
		viewgroup.removeView(rightMenu);
		int orientation = getResources().getConfiguration().orientation;
		if (orientation == Configuration.ORIENTATION_LANDSCAPE)
		{
			scaleXOffset = 0.034F;
			scaleYOffset = 0.12F;
		}
		else if (orientation == Configuration.ORIENTATION_PORTRAIT)
		{
			scaleXOffset = 0.06F;
			scaleYOffset = 0.07F;
		}

		decorView.addView(this, 0);
	}

	/**
	 * A press that starts inside an ignored view while the menu is closed makes dispatchTouchEvent
	 * ignore the whole gesture.
	 */
	public final void addIgnoredView(View v)
	{
		ignoredViews.add(v);
	}

	public final void setOpenListener(MenuOpenListener openListener)
	{
		this.openListener = openListener;
	}

	/**
	 * Needs attachToActivity first, which creates leftItems.
	 */
	public final void addLeftItem(MenuItemView v)
	{
		leftItems.add(v);
		leftItemContainer.addView(v);
	}

	public final void clearBackground()
	{
		// Resource id 0 clears the background drawable.
		backgroundView.setBackgroundResource(0);
	}

	/**
	 * Resets content and background to scale 1 and menu alpha to 0. Here the listener sits on the
	 * content set, so the menus are detached when it ends.
	 */
	public final void close()
	{
		opened = false;
		AnimatorSet contentAnimator = createResetAnimator(contentView);
		AnimatorSet backgroundAnimator = createResetAnimator(backgroundView);
		Animator menuAlphaAnimator = createAlphaAnimator(currentMenu, 0.0F);
		contentAnimator.addListener(animationListener);
		contentAnimator.playTogether(new Animator[] { backgroundAnimator });
		contentAnimator.playTogether(new Animator[] { menuAlphaAnimator });
		contentAnimator.start();
	}

	public final void disableDirection()
	{
		disabledSides.add(Integer.valueOf(1));
	}

	@Override
	public final boolean dispatchTouchEvent(MotionEvent motionevent)
	{
		// At scale 1, the drag direction picks the side: moving left of the previous raw X selects
		// the right menu, anything else the left.
		float currentScale = com.nineoldandroids.view.ViewHelper.getScaleX(contentView);
		if (currentScale == 1.0F)
		{
			if (motionevent.getRawX() < lastTouchX)
				prepareMenu(1);
			else
				prepareMenu(0);
		}
		switch (motionevent.getAction())
		{
		case MotionEvent.ACTION_DOWN:
		{
			touchStartX = motionevent.getX();
			touchStartY = motionevent.getY();
			Rect rect = new Rect();
			boolean insideIgnoredView = false;
			Iterator<View> iterator = ignoredViews.iterator();
			while (iterator.hasNext())
			{
				iterator.next().getGlobalVisibleRect(rect);
				if (rect.contains((int) motionevent.getX(), (int) motionevent.getY()))
				{
					insideIgnoredView = true;
					break;
				}
			}
			// Ignored views block gestures only while closed; when open, every press is handled.
			ignoreGesture = insideIgnoredView && !opened;
			gestureState = PRESSED_DOWN;
			break;
		}
		case MotionEvent.ACTION_UP:
			if (!ignoreGesture && gestureState == PRESSED_MOVE_HORIZANTAL)
			{
				gestureState = PRESSED_DONE;
				// settle the menu open or closed depending on how far the content was scaled
				if (opened)
				{
					// When open, a scale of 0.56 or less reopens and anything above closes, so
					// 0.60 closes. When closed, a scale below 0.94 opens, so 0.90 opens and 0.96
					// closes.
					if (!(currentScale > 0.56F))
					{
						open(side);
						break;
					}
				}
				else if (currentScale < 0.94F)
				{
					open(side);
					break;
				}
				close();
			}
			break;
		case MotionEvent.ACTION_MOVE:
			if (!ignoreGesture)
			{
				// Moves are handled only on an enabled side, from DOWN or an ongoing horizontal
				// drag.
				if (!disabledSides.contains(Integer.valueOf(side)) && (gestureState == PRESSED_DOWN || gestureState == PRESSED_MOVE_HORIZANTAL))
				{
					int dx = (int) (motionevent.getX() - touchStartX);
					int dy = (int) (motionevent.getY() - touchStartY);
					if (gestureState == PRESSED_DOWN)
					{
						// Vertical movement is checked first; once MOVE_VERTICAL is set, later
						// moves of this press fail the check above and go to the children.
						if (dy > 25 || dy < -25)
						{
							gestureState = PRESSED_MOVE_VERTICAL;
							break;
						}
						if (dx < -50 || dx > 50)
						{
							gestureState = PRESSED_MOVE_HORIZANTAL;
							// Changes the event to ACTION_CANCEL before passing it on, so children
							// stop tracking the press; later moves are consumed here.
							motionevent.setAction(MotionEvent.ACTION_CANCEL);
						}
						break;
					}
					if (gestureState == PRESSED_MOVE_HORIZANTAL)
					{
						if (currentScale < 0.95)
							attachMenu(currentMenu);
						// Horizontal delta as a fraction of screen width, times 0.75. A 108-px
						// move right on a 1080-px screen gives 0.075, taking the left side's scale
						// from 1.0 to 0.925.
						float drag = (motionevent.getRawX() - lastTouchX) / getScreenWidth() * 0.75F;
						// The sign is flipped for the right side, so dragging left shrinks the
						// content there.
						float shift = side == 1 ? -drag : drag;
						float scale = com.nineoldandroids.view.ViewHelper.getScaleX(contentView) - shift;
						// Clamps the scale to the range 0.5 to 1.0.
						if (scale > 1.0F) scale = 1.0F;
						if (scale < 0.5F) scale = 0.5F;
						com.nineoldandroids.view.ViewHelper.setScaleX(contentView, scale);
						com.nineoldandroids.view.ViewHelper.setScaleY(contentView, scale);
						com.nineoldandroids.view.ViewHelper.setScaleX(backgroundView, scaleXOffset + scale);
						com.nineoldandroids.view.ViewHelper.setScaleY(backgroundView, scaleYOffset + scale);
						View menuView = currentMenu;
						// Menu alpha rises as the content shrinks: 0.925 gives 0.15 and 0.5 gives
						// 1.0.
						float alpha = (1.0F - scale) * 2.0F;
						// AnimatorProxy stands in for View.setAlpha on platforms that lack it.
						if (com.nineoldandroids.view.animation.AnimatorProxy.NEEDS_PROXY)
						{
							com.nineoldandroids.view.animation.AnimatorProxy.wrap(menuView).setAlpha(alpha);
						}
						else
						{
							menuView.setAlpha(alpha);
						}
						lastTouchX = motionevent.getRawX();
						// Consumes the move so children never see it.
						return true;
					}
				}
			}
			break;
		default:
			break;
		}

		// Every other path also records the raw X and passes the event on.
		lastTouchX = motionevent.getRawX();
		return super.dispatchTouchEvent(motionevent);
	}

	public final boolean isOpened()
	{
		return opened;
	}

	public final void resetOpenScale()
	{
		openScale = 0.64F;
	}

	@Override
	protected final boolean fitSystemWindows(Rect rect)
	{
		// Takes the system-window insets plus contentView's padding as this view's padding, then
		// zeroes the rect and returns true so the insets are consumed here.
		setPadding(rect.left + contentView.getPaddingLeft(), rect.top + contentView.getPaddingTop(), rect.right + contentView.getPaddingRight(), rect.bottom + contentView.getPaddingBottom());
		rect.right = 0;
		rect.bottom = 0;
		rect.left = 0;
		rect.top = 0;
		return true;
	}

}
