/*
 * Adapts one wrapped object to many Android, Room, Retrofit and datatransport callback interfaces,
 * so one instance can act as a menu callback, drawer-toggle delegate, loader factory, insets
 * listener, content-provider client, network callback, provider or layout helper. Two final fields
 * are shared by every method: `target` holds the wrapped object, and `type` is an integer code
 * fixed at construction that picks a branch in the methods serving more than one role. Each method
 * casts `target` to the class it expects, so an instance must only be handed to the interfaces
 * that match what it wraps. Static helpers, which need no instance, create and check the local
 * database schema and build listener handles after argument checks.
 */
package com.ralrobex.sarthak;

import android.content.ClipData;
import android.content.ContentProviderClient;
import android.content.Context;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Looper;
import android.os.RemoteException;
import android.util.Log;
import android.view.ContentInfo;
import android.view.MenuItem;
import android.view.View;

import androidx.activity.result.ActivityResultCallback;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.widget.ActionMenuView;
import androidx.appcompat.widget.TintTypedArray;
import androidx.fragment.app.Fragment;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.google.android.datatransport.Priority;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.SchedulerConfig;
import com.google.android.datatransport.runtime.time.Clock;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.material.behavior.SwipeDismissBehavior;
import com.ralrobex.sarthak.data.modal.Attendance;
import com.ralrobex.sarthak.data.modal.MarkAttendanceResponse;
import com.ralrobex.sarthak.data.modal.Response;
import com.ralrobex.sarthak.data.modal.UserNew;
import com.ralrobex.sarthak.view.home.fragments.holidays.Holidays;
import com.ralrobex.sarthak.view.home.fragments.mark_attendance_new.MarkAttendance;
import com.ralrobex.sarthak.view.home.fragments.my_report.my_tour.MyTour;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.Optional;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executor;

import javax.inject.Provider;

import retrofit2.Call;
import retrofit2.Callback;

public class TaggedWrapper
   implements MenuBuilder.Callback,
      ActionBarDrawerToggle.Delegate,
      LoaderFactory,
      AssetFetcherFactory,
      InsetsListener,
      ProviderClient,
      DataLoadCallback,
      ActivityResultCallback,
      Callback,
      Provider,
      ViewCommand,
      ValueLookup,
      LayoutManagerHelper,
      ContentInfoSource {
   /**
    * Behaviour code read by onSuccess, onError, onFailure, onResponse, get, createFor and
    * toString. For example, 17 selects the attendance-marking branch of the network callbacks and
    * 14 the holiday branch, while any code not listed in a switch falls to that switch's default
    * branch.
    */
   public final int type;
   /**
    * Wrapped object that each method casts to its own expected class. Because the field is
    * untyped, a method called on an instance wrapping a non-null object of another class fails at
    * run time with ClassCastException instead of at compile time.
    */
   public final Object target;

   /**
    * Sets type 11 and acquires an unstable client for the provider at `uri`. The acquire returns
    * null when no provider matches, which is why close and queryProvider both check for null. The
    * client is released through close.
    */
   public TaggedWrapper(Context context, Uri uri) {
      this.type = 11;
      this.target = context.getContentResolver().acquireUnstableContentProviderClient(uri);
   }

   /**
    * Type 7 wraps a ContentInfo. The null check fails fast here, so getClip, getFlags, getSource
    * and getContentInfo can read the target without checking it.
    */
   public TaggedWrapper(ContentInfo info) {
      this.type = 7;
      Objects.requireNonNull(info);
      this.target = info;
   }

   /**
    * Code 27 wraps the shared DateFormatter default value. Every other code gets a new set backed
    * by a WeakHashMap, whose elements drop out once nothing else holds a strong reference to them.
    * That set is not synchronized.
    */
   public TaggedWrapper(int type) {
      this.type = type;
      switch (this.type) {
         default:
            this.target = Collections.newSetFromMap(new WeakHashMap());
            break;
         case 27:
            this.target = DateFormatter.defaultValue;
      }
   }

   /**
    * Generic form for callers that pick the code themselves. No checks are made, so a null target
    * is stored as is.
    */
   public TaggedWrapper(Object target, int type) {
      this.type = type;
      this.target = target;
   }

   /**
    * Builds a HashMap-backed target with type 0 from a set of KeyedEntry objects. A null element
    * throws NullPointerException partway through the loop, and an empty set leaves an empty map.
    */
   public TaggedWrapper(Set set) {
      this.type = 0;
      this.target = new HashMap();

      for (KeyedEntry entry : (Set<KeyedEntry>) set) {
         HashMap map = (HashMap) this.target;
         Objects.requireNonNull(entry);
         map.put(EntryKey.class, entry.value);
      }
   }

   /**
    * Type 13 takes a snapshot of the lock's entries. They are copied into a new HashMap and
    * wrapped read-only, so later changes to `lock.entries` are not seen, and callers cannot modify
    * the snapshot.
    */
   public TaggedWrapper(SimpleLock lock) {
      this.type = 13;
      this.target = Collections.unmodifiableMap(new HashMap(lock.entries));
   }

   // Creates every table of the local schema and records the schema's identity hash
   public static void createTables(SupportSQLiteDatabase db) {
      // Each CREATE uses IF NOT EXISTS, so running this against a database that already has a
      // table leaves that table and its rows untouched. Columns declared NOT NULL here must match
      // the notNull flags that validateTables checks.
      db.execSQL("CREATE TABLE IF NOT EXISTS `MultiShift` (`id` INTEGER NOT NULL, `userID` INTEGER NOT NULL, `name` TEXT, `start` TEXT, `end` TEXT, `order` INTEGER NOT NULL, `date` TEXT, `checkIn` TEXT, `checkOut` TEXT, `mid` INTEGER NOT NULL, PRIMARY KEY(`id`))");
      // ActivityRequest and TourRequest get serId from AUTOINCREMENT, so inserts may leave it
      // unset and SQLite assigns a key not used before in that table.
      db.execSQL("CREATE TABLE IF NOT EXISTS `ActivityRequest` (`serId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `userId` INTEGER, `AccessToken` TEXT, `Latitude` TEXT, `Longitude` TEXT, `Accuarcy` TEXT, `Address` TEXT, `ActivityName` TEXT, `Remark` TEXT, `Base64String` TEXT, `AssignedActivityId` TEXT, `countOfImagePeople` TEXT)");
      db.execSQL("CREATE TABLE IF NOT EXISTS `TourRequest` (`serId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `userId` INTEGER, `AccessToken` TEXT, `Latitude` TEXT, `Longitude` TEXT, `Accuarcy` TEXT, `Address` TEXT, `WorkName` TEXT, `Remark` TEXT, `Base64String` TEXT)");
      db.execSQL("CREATE TABLE IF NOT EXISTS `AssignedActivity` (`UserId` INTEGER NOT NULL, `NotificationId` TEXT NOT NULL, `title` TEXT, `description` TEXT, `notificationTypeId` TEXT, `expires` TEXT, PRIMARY KEY(`NotificationId`))");
      db.execSQL("CREATE TABLE IF NOT EXISTS `Holiday` (`holidayId` INTEGER NOT NULL, `holidayName` TEXT, `holidayType` TEXT, `holidayDayName` TEXT, `holidayMonthName` TEXT, `holidayDate` TEXT, `isUpcomming` INTEGER NOT NULL, PRIMARY KEY(`holidayId`))");
      db.execSQL("CREATE TABLE IF NOT EXISTS `Remark` (`remarkValue` TEXT NOT NULL, `remarkName` TEXT, `officeDistance` TEXT, PRIMARY KEY(`remarkValue`))");
      // Row 42 of room_master_table holds the schema identity hash that Room compares when the
      // database is opened. INSERT OR REPLACE overwrites that row on each call, so repeated runs
      // keep a single row.
      db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
      db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '7a66382dbd6c0e72f29ca1ad54fca5e6')");
   }

   public static ListenerHandle createLooperListener(Looper looper, Object listener, String listenerType) {
      // Preconditions.checkNotNull throws NullPointerException with the given message. The
      // listener is checked first, then the looper, then the type, and the handle is built only
      // when all three are present.
      Preconditions.checkNotNull(listener, "Listener must not be null");
      Preconditions.checkNotNull(looper, "Looper must not be null");
      Preconditions.checkNotNull(listenerType, "Listener type must not be null");
      return new ListenerHandle(looper, listener, listenerType);
   }

   /**
    * Applies the same null checks as createLooperListener to the listener and the executor, then
    * builds the executor-based form of the handle.
    */
   public static ListenerHandle createExecutorListener(Object listener, String listenerType, Executor executor) {
      Preconditions.checkNotNull(listener, "Listener must not be null");
      Preconditions.checkNotNull(executor, "Executor must not be null");
      return new ListenerHandle(listener, listenerType, executor);
   }

   /**
    * checkNotEmpty rejects a null type string as well as an empty one with
    * IllegalArgumentException, a stricter rule than the plain null check used by the other
    * factories.
    */
   public static ListenerTag createTypedListener(Object listener, String listenerType) {
      Preconditions.checkNotNull(listener, "Listener must not be null");
      Preconditions.checkNotEmpty(listenerType, "Listener type must not be empty");
      return new ListenerTag(listener, listenerType);
   }

   // Compares the schema found in the database with the expected one, table by table
   public static RoomOpenHelper.ValidationResult validateTables(SupportSQLiteDatabase db) {
      // TableInfo.Column takes the name, declared type, notNull, primary-key position, default
      // value and a created-from marker. A position of 1 marks the table's only primary-key
      // column, and 0 marks an ordinary column.
      HashMap multiShiftColumns = new HashMap(10);
      multiShiftColumns.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
      multiShiftColumns.put("userID", new TableInfo.Column("userID", "INTEGER", true, 0, null, 1));
      multiShiftColumns.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, 1));
      multiShiftColumns.put("start", new TableInfo.Column("start", "TEXT", false, 0, null, 1));
      multiShiftColumns.put("end", new TableInfo.Column("end", "TEXT", false, 0, null, 1));
      multiShiftColumns.put("order", new TableInfo.Column("order", "INTEGER", true, 0, null, 1));
      multiShiftColumns.put("date", new TableInfo.Column("date", "TEXT", false, 0, null, 1));
      multiShiftColumns.put("checkIn", new TableInfo.Column("checkIn", "TEXT", false, 0, null, 1));
      multiShiftColumns.put("checkOut", new TableInfo.Column("checkOut", "TEXT", false, 0, null, 1));
      multiShiftColumns.put("mid", new TableInfo.Column("mid", "INTEGER", true, 0, null, 1));
      // The expected foreign-key and index sets are empty. TableInfo.equals compares these sets
      // too, so an index present on the live table makes the comparison fail.
      HashSet multiShiftForeignKeys = new HashSet(0);
      HashSet multiShiftIndexes = new HashSet(0);
      TableInfo multiShiftExpected = new TableInfo("MultiShift", multiShiftColumns, multiShiftForeignKeys, multiShiftIndexes);
      // TableInfo.read takes the table's actual shape from the database. A missing table yields no
      // columns, which fails equals and returns a message.
      TableInfo multiShiftFound = TableInfo.read(db, "MultiShift");
      // Tables are checked in a fixed order, and the method returns at the first mismatch. If both
      // MultiShift and Remark differ, only the MultiShift message is reported, and it carries both
      // the expected and the found shapes.
      if (!multiShiftExpected.equals(multiShiftFound)) {
         return new RoomOpenHelper.ValidationResult(false, "MultiShift(com.ralrobex.sarthak.data.modal.MultiShift).\n Expected:\n" + multiShiftExpected + "\n Found:\n" + multiShiftFound);
      }
      
      HashMap activityRequestColumns = new HashMap(12);
      activityRequestColumns.put("serId", new TableInfo.Column("serId", "INTEGER", true, 1, null, 1));
      activityRequestColumns.put("userId", new TableInfo.Column("userId", "INTEGER", false, 0, null, 1));
      activityRequestColumns.put("AccessToken", new TableInfo.Column("AccessToken", "TEXT", false, 0, null, 1));
      activityRequestColumns.put("Latitude", new TableInfo.Column("Latitude", "TEXT", false, 0, null, 1));
      activityRequestColumns.put("Longitude", new TableInfo.Column("Longitude", "TEXT", false, 0, null, 1));
      activityRequestColumns.put("Accuarcy", new TableInfo.Column("Accuarcy", "TEXT", false, 0, null, 1));
      activityRequestColumns.put("Address", new TableInfo.Column("Address", "TEXT", false, 0, null, 1));
      activityRequestColumns.put("ActivityName", new TableInfo.Column("ActivityName", "TEXT", false, 0, null, 1));
      activityRequestColumns.put("Remark", new TableInfo.Column("Remark", "TEXT", false, 0, null, 1));
      activityRequestColumns.put("Base64String", new TableInfo.Column("Base64String", "TEXT", false, 0, null, 1));
      activityRequestColumns.put("AssignedActivityId", new TableInfo.Column("AssignedActivityId", "TEXT", false, 0, null, 1));
      activityRequestColumns.put("countOfImagePeople", new TableInfo.Column("countOfImagePeople", "TEXT", false, 0, null, 1));
      HashSet activityRequestForeignKeys = new HashSet(0);
      HashSet activityRequestIndexes = new HashSet(0);
      TableInfo activityRequestExpected = new TableInfo("ActivityRequest", activityRequestColumns, activityRequestForeignKeys, activityRequestIndexes);
      TableInfo activityRequestFound = TableInfo.read(db, "ActivityRequest");
      if (!activityRequestExpected.equals(activityRequestFound)) {
         return new RoomOpenHelper.ValidationResult(false, "ActivityRequest(com.ralrobex.sarthak.data.modal.ActivityRequest).\n Expected:\n" + activityRequestExpected + "\n Found:\n" + activityRequestFound);
      }
      
      HashMap tourRequestColumns = new HashMap(10);
      tourRequestColumns.put("serId", new TableInfo.Column("serId", "INTEGER", true, 1, null, 1));
      tourRequestColumns.put("userId", new TableInfo.Column("userId", "INTEGER", false, 0, null, 1));
      tourRequestColumns.put("AccessToken", new TableInfo.Column("AccessToken", "TEXT", false, 0, null, 1));
      tourRequestColumns.put("Latitude", new TableInfo.Column("Latitude", "TEXT", false, 0, null, 1));
      tourRequestColumns.put("Longitude", new TableInfo.Column("Longitude", "TEXT", false, 0, null, 1));
      tourRequestColumns.put("Accuarcy", new TableInfo.Column("Accuarcy", "TEXT", false, 0, null, 1));
      tourRequestColumns.put("Address", new TableInfo.Column("Address", "TEXT", false, 0, null, 1));
      tourRequestColumns.put("WorkName", new TableInfo.Column("WorkName", "TEXT", false, 0, null, 1));
      tourRequestColumns.put("Remark", new TableInfo.Column("Remark", "TEXT", false, 0, null, 1));
      tourRequestColumns.put("Base64String", new TableInfo.Column("Base64String", "TEXT", false, 0, null, 1));
      HashSet tourRequestForeignKeys = new HashSet(0);
      HashSet tourRequestIndexes = new HashSet(0);
      TableInfo tourRequestExpected = new TableInfo("TourRequest", tourRequestColumns, tourRequestForeignKeys, tourRequestIndexes);
      TableInfo tourRequestFound = TableInfo.read(db, "TourRequest");
      if (!tourRequestExpected.equals(tourRequestFound)) {
         return new RoomOpenHelper.ValidationResult(false, "TourRequest(com.ralrobex.sarthak.data.modal.TourRequest).\n Expected:\n" + tourRequestExpected + "\n Found:\n" + tourRequestFound);
      }
      
      // AssignedActivity's key is the TEXT NotificationId. UserId is a NOT NULL INTEGER outside
      // the key, so it has primary-key position 0.
      HashMap assignedActivityColumns = new HashMap(6);
      assignedActivityColumns.put("UserId", new TableInfo.Column("UserId", "INTEGER", true, 0, null, 1));
      assignedActivityColumns.put("NotificationId", new TableInfo.Column("NotificationId", "TEXT", true, 1, null, 1));
      assignedActivityColumns.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, 1));
      assignedActivityColumns.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, 1));
      assignedActivityColumns.put("notificationTypeId", new TableInfo.Column("notificationTypeId", "TEXT", false, 0, null, 1));
      assignedActivityColumns.put("expires", new TableInfo.Column("expires", "TEXT", false, 0, null, 1));
      HashSet assignedActivityForeignKeys = new HashSet(0);
      HashSet assignedActivityIndexes = new HashSet(0);
      TableInfo assignedActivityExpected = new TableInfo("AssignedActivity", assignedActivityColumns, assignedActivityForeignKeys, assignedActivityIndexes);
      TableInfo assignedActivityFound = TableInfo.read(db, "AssignedActivity");
      if (!assignedActivityExpected.equals(assignedActivityFound)) {
         return new RoomOpenHelper.ValidationResult(false, "AssignedActivity(com.ralrobex.sarthak.data.modal.AssignedActivity).\n Expected:\n" + assignedActivityExpected + "\n Found:\n" + assignedActivityFound);
      }
      
      HashMap holidayColumns = new HashMap(7);
      holidayColumns.put("holidayId", new TableInfo.Column("holidayId", "INTEGER", true, 1, null, 1));
      holidayColumns.put("holidayName", new TableInfo.Column("holidayName", "TEXT", false, 0, null, 1));
      holidayColumns.put("holidayType", new TableInfo.Column("holidayType", "TEXT", false, 0, null, 1));
      holidayColumns.put("holidayDayName", new TableInfo.Column("holidayDayName", "TEXT", false, 0, null, 1));
      holidayColumns.put("holidayMonthName", new TableInfo.Column("holidayMonthName", "TEXT", false, 0, null, 1));
      holidayColumns.put("holidayDate", new TableInfo.Column("holidayDate", "TEXT", false, 0, null, 1));
      // isUpcomming is the only non-key NOT NULL column of Holiday, so a nullable version of it in
      // the database fails validation.
      holidayColumns.put("isUpcomming", new TableInfo.Column("isUpcomming", "INTEGER", true, 0, null, 1));
      HashSet holidayForeignKeys = new HashSet(0);
      HashSet holidayIndexes = new HashSet(0);
      TableInfo holidayExpected = new TableInfo("Holiday", holidayColumns, holidayForeignKeys, holidayIndexes);
      TableInfo holidayFound = TableInfo.read(db, "Holiday");
      if (!holidayExpected.equals(holidayFound)) {
         return new RoomOpenHelper.ValidationResult(false, "Holiday(com.ralrobex.sarthak.data.modal.Holiday).\n Expected:\n" + holidayExpected + "\n Found:\n" + holidayFound);
      }
      
      HashMap remarkColumns = new HashMap(3);
      remarkColumns.put("remarkValue", new TableInfo.Column("remarkValue", "TEXT", true, 1, null, 1));
      remarkColumns.put("remarkName", new TableInfo.Column("remarkName", "TEXT", false, 0, null, 1));
      remarkColumns.put("officeDistance", new TableInfo.Column("officeDistance", "TEXT", false, 0, null, 1));
      HashSet remarkForeignKeys = new HashSet(0);
      HashSet remarkIndexes = new HashSet(0);
      TableInfo remarkExpected = new TableInfo("Remark", remarkColumns, remarkForeignKeys, remarkIndexes);
      TableInfo remarkFound = TableInfo.read(db, "Remark");
      if (!remarkExpected.equals(remarkFound)) {
         return new RoomOpenHelper.ValidationResult(false, "Remark(com.ralrobex.sarthak.data.modal.Remark).\n Expected:\n" + remarkExpected + "\n Found:\n" + remarkFound);
      }
      
      // Reached only when all six tables match. A true result carries a null message.
      return new RoomOpenHelper.ValidationResult(true, null);
   }

   @Override
   public int getChildEnd(View view) {
      // Returns the child's bottom edge extended by its decoration bottom inset and bottom margin.
      // For bottom 400, inset 2 and margin 6, the result is 408.
      ItemLayoutParams params = (ItemLayoutParams)view.getLayoutParams();
      ItemLayoutManager layoutManager = (ItemLayoutManager)target;
      Objects.requireNonNull(layoutManager);
      return view.getBottom() + params.decorInsets.bottom + params.bottomMargin;
   }

   /**
    * When old bounds exist and the top-left corner moved, the holder gets a move animation.
    * Otherwise it is reset, made fully transparent and queued as a pending addition. For pre (0,
    * 100) and post (0, 220), the move branch runs.
    */
   public void animateChange(ItemHolder holder, ItemBounds preInfo, ItemBounds postInfo) {
      ItemAnimatingList recyclerView = (ItemAnimatingList)target;
      Objects.requireNonNull(recyclerView);
      // Marking the holder non-recyclable keeps it from being reused while its animation is
      // pending.
      holder.setIsRecyclable(false);
      HolidayItemAnimator animator = (HolidayItemAnimator)recyclerView.getItemAnimator();
      boolean scheduled;
      if (preInfo != null && (preInfo.left != postInfo.left || preInfo.top != postInfo.top)) {
         scheduled = animator.animateMove(holder, preInfo.left, preInfo.top, postInfo.left, postInfo.top);
      } else {
         animator.resetAnimation(holder);
         holder.itemView.setAlpha(0.0F);
         animator.pendingAdditions.add(holder);
         scheduled = true;
      }
      // animateMove reports whether it queued work, while the fade-in branch always counts as
      // queued. A run is requested only when something was queued.
      if (scheduled) {
         recyclerView.scheduleAnimations();
      }
   }

   /**
    * Takes the holder out of the scrap, keeps it attached as an animating view and makes it
    * non-recyclable before the animator chooses between a move and a removal.
    */
   public void animateMove(ItemHolder holder, ItemBounds preInfo, ItemBounds postInfo) {
      ItemAnimatingList recyclerView = (ItemAnimatingList)target;
      recyclerView.unscrapView(holder);
      recyclerView.addAnimatingView(holder);
      holder.setIsRecyclable(false);
      HolidayItemAnimator animator = (HolidayItemAnimator)recyclerView.getItemAnimator();
      Objects.requireNonNull(animator);
      int oldLeft = preInfo.left;
      int oldTop = preInfo.top;
      View itemView = holder.itemView;
      int newLeft;
      // Without post-layout bounds, the view's current left and top are used as the end point. A
      // view that has not moved then takes the removal branch.
      if (postInfo == null) {
         newLeft = itemView.getLeft();
      } else {
         newLeft = postInfo.left;
      }

      int newTop;
      if (postInfo == null) {
         newTop = itemView.getTop();
      } else {
         newTop = postInfo.top;
      }

      boolean scheduled;
      // A removed holder always takes the removal branch, even if it moved. A kept holder that
      // moved is laid out at its new corner with its current width and height, then animated from
      // the old corner. For old (10, 20) and new (10, 80), it is placed at top 80 and animated
      // from 20.
      if (!holder.isRemoved() && (oldLeft != newLeft || oldTop != newTop)) {
         itemView.layout(newLeft, newTop, newLeft + itemView.getWidth(), newTop + itemView.getHeight());
         scheduled = animator.animateMove(holder, oldLeft, oldTop, newLeft, newTop);
      } else {
         animator.resetAnimation(holder);
         animator.pendingRemovals.add(holder);
         scheduled = true;
      }

      if (scheduled) {
         recyclerView.scheduleAnimations();
      }
   }

   /**
    * Chooses a view and posts a DelayedNavigation to it. The choice is the target itself when it
    * is in edit mode or reports being a text editor, after focus is requested on it. Otherwise it
    * is whatever already has focus in the window, or else the window's content view. A null target
    * does nothing, and nothing is posted unless the chosen view has window focus.
    */
   public void requestFocusOnRoot() {
      View root = (View)this.target;
      if (root != null) {
         View candidate;
         View focused;
         resolve: {
            if (!root.isInEditMode() && !root.onCheckIsTextEditor()) {
               focused = root.getRootView().findFocus();
               candidate = focused;
               if (focused != null) {
                  break resolve;
               }

               // Nothing has focus: fall back to the content root
               candidate = root.getRootView().findViewById(android.R.id.content);
            } else {
               root.requestFocus();
               candidate = root;
            }

            focused = candidate;
         }

         if (focused != null && focused.hasWindowFocus()) {
            // Posting defers the work to the view's message queue instead of running it inside
            // this call.
            focused.post(new DelayedNavigation(focused, 16));
         }
      }
   }

   @Override
   public ClipData getClip() {
      // Like getFlags and getSource, this reads straight from the ContentInfo stored by the type-7
      // constructor.
      return ((ContentInfo)this.target).getClip();
   }

   @Override
   public boolean swipeDismiss(View view) {
      SwipeDismissHandler behavior = (SwipeDismissHandler)target;
      // The result tells the caller whether the behavior accepted and dismissed the view. Rejected
      // views are left unchanged.
      if (behavior.canSwipeDismissView(view)) {
         boolean rtl = view.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
         int direction = behavior.swipeDirection;
         // Slide the view off toward the side it is dismissed to, honouring layout direction
         view.offsetLeftAndRight(direction == SwipeDismissBehavior.SWIPE_DIRECTION_START_TO_END && rtl || direction == SwipeDismissBehavior.SWIPE_DIRECTION_END_TO_START && !rtl ? -view.getWidth() : view.getWidth());
         // Zero alpha hides the shifted view whether or not a dismiss listener is present.
         view.setAlpha(0.0F);
         SwipeDismissBehavior.OnDismissListener listener = behavior.dismissListener;
         if (listener != null) {
            listener.onDismiss(view);
         }

         // The listener runs after the view is moved and hidden. True is returned only when
         // `behavior.canSwipeDismissView` accepts the view.
         return true;
      }

      return false;
   }

   @Override
   public void setActionBarUpIndicator(Drawable drawable, int contentDescription) {
      ActionModeHost host = (ActionModeHost)target;
      // ensureActionBar runs before the field is read so the bar is set up first. With no action
      // bar, nothing is changed.
      host.ensureActionBar();
      ActionBar actionBar = host.actionBar;
      if (actionBar != null) {
         actionBar.setHomeAsUpIndicator(drawable);
         actionBar.setHomeActionContentDescription(contentDescription);
      }
   }

   @Override
   public void close() {
      // Releases the client taken in the Context/Uri constructor. A null client, from a failed
      // acquire, is skipped.
      ContentProviderClient client = (ContentProviderClient)target;
      if (client != null) {
         client.release();
      }
   }

   @Override
   public boolean onMenuItemSelected(MenuBuilder menu, MenuItem item) {
      // Menu providers see the item first, in iteration order, and the first one returning true
      // stops the search. Only when none consumes it is the toolbar's menu item listener asked,
      // through its window callback. The result is false when the view has no click handler.
      boolean handled = false;
      MenuItemClickHandler clickHandler = ((MenuBarView)target).menuItemClickHandler;
      if (clickHandler != null) {
         MultiRoleCallback dispatcher = (MultiRoleCallback)clickHandler;
         MenuToolbar toolbar = (MenuToolbar)dispatcher.target;
         Iterator providers = toolbar.menuProviders.iterator();

         boolean consumed;
         while (true) {
            if (providers.hasNext()) {
               if (!((MenuProviderEntry)providers.next()).provider.onMenuItemSelected(item)) {
                  continue;
               }

               consumed = true;
               break;
            }

            consumed = false;
            break;
         }

         boolean selected;
         if (consumed) {
            selected = true;
         } else {
            ToolbarMenuListener listener = toolbar.menuItemListener;
            if (listener != null) {
               selected = ((ToolbarController)((ResponseHandler)listener).payload).windowCallback.onMenuItemSelected(0, item);
            } else {
               selected = false;
            }
         }

         if (selected) {
            handled = true;
         }
      }

      return handled;
   }

   @Override
   public WindowInsetsState onApplyWindowInsets(View view, WindowInsetsState insets) {
      // Only the left, top and right insets are stored on the view before applyInsets runs. The
      // same insets object is returned unchanged for later listeners.
      int insetLeft = insets.getInsetLeft();
      InsetsAwareView insetsView = (InsetsAwareView)target;
      insetsView.insetLeft = insetLeft;
      insetsView.insetTop = insets.getInsetTop();
      insetsView.insetRight = insets.getInsetRight();
      insetsView.applyInsets();
      return insets;
   }

   @Override
   public Cursor queryProvider(Uri uri, String[] projection, String[] selections) {
      // Returns null both when no client was acquired and when the remote call fails. The
      // selection has one placeholder, filled from the first element of `selections`.
      ContentProviderClient client = (ContentProviderClient)target;
      if (client == null) {
         return null;
      } else {
         try {
            return client.query(uri, projection, "query = ?", selections, null, null);
         } catch (RemoteException e) {
            Log.w("FontsProvider", "Unable to query the content provider", e);
            return null;
         }
      }
   }

   @Override
   public void onSuccess(Object result) {
      // Code 14 hands the data list from a Retrofit response body to the Holidays screen. Every
      // other code advances a chained update by one step.
      switch (this.type) {
         case 14: {
            ActionHolder holder = (ActionHolder)this.target;
            ((Holidays)((ActionHolder)((CallbackHolder)holder.extra).owner.extra).extra).showHolidays((List)((Response)((retrofit2.Response)holder.payload).body()).getData());
            break;
         }
         default: {
            ResponseHandler handler = (ResponseHandler)target;
            ((ChainedUpdate)handler.payload).pending.remove(0);
            ChainedUpdate update = (ChainedUpdate)handler.payload;
            ItemRepository repository = update.repository;
            ProfileUpdateCallback callback = update.callback;
            Objects.requireNonNull(repository);
            (new ChainedUpdate(repository, update.pending, callback)).start();
         }
      }
   }

   @Override
   public Object get() {
      // Code 15 returns the target as is. Other codes treat the target as a Provider of a Clock
      // and build a scheduler config around it.
      switch (this.type) {
         case 15:
            return target;
         default: {
            Clock clock = (Clock)((Provider)this.target).get();
            // Each priority gets a maximum allowed delay of 86400000 ms, which is 24 hours.
            // DEFAULT has a 30-second delta and HIGHEST a 1-second delta. VERY_LOW has a 24-hour
            // delta and also requires the DEVICE_IDLE flag.
            SchedulerConfig.Builder configs = SchedulerConfig.builder();
            Priority priority = Priority.DEFAULT;
            Set flags = Collections.emptySet();
            Long delta = 30000L;
            Long maxDelay = 86400000L;
            configs.addConfig(priority, SchedulerConfig.ConfigValue.builder().setDelta(delta).setMaxAllowedDelay(maxDelay).setFlags(flags).build());
            priority = Priority.HIGHEST;
            flags = Collections.emptySet();
            delta = 1000L;
            maxDelay = 86400000L;
            configs.addConfig(priority, SchedulerConfig.ConfigValue.builder().setDelta(delta).setMaxAllowedDelay(maxDelay).setFlags(flags).build());
            priority = Priority.VERY_LOW;
            delta = 86400000L;
            maxDelay = 86400000L;
            SchedulerConfig.Flag[] idleFlags = new SchedulerConfig.Flag[]{SchedulerConfig.Flag.DEVICE_IDLE};
            flags = Collections.unmodifiableSet(new HashSet(Arrays.asList(idleFlags)));
            configs.addConfig(priority, SchedulerConfig.ConfigValue.builder().setDelta(delta).setMaxAllowedDelay(maxDelay).setFlags(flags).build());
            // The builder needs the clock and an entry for every Priority constant, so adding a
            // constant without a config here throws IllegalStateException.
            return configs.setClock(clock).build();
         }
      }
   }

   @Override
   public void onActivityResult(Object o) {
      // Launch records are matched first in, first out: pollFirst removes the oldest, so one
      // record serves one result. Its request code is combined with the result code and data to
      // call the fragment. A result with no record, or for a fragment the store no longer finds by
      // `who`, is only logged.
      ResultRecord result = (ResultRecord)o;
      FragmentHost host = (FragmentHost)target;
      LaunchRecord launch = (LaunchRecord)host.pendingLaunches.pollFirst();
      if (launch == null) {
         Log.w("FragmentManager", "No Activities were started for result for " + this);
      } else {
         String who = launch.who;
         Fragment fragment = host.store.findFragment(who);
         if (fragment == null) {
            Log.w("FragmentManager", "Activity result delivered for unknown Fragment " + who);
         } else {
            fragment.onActivityResult(launch.requestCode, result.resultCode, result.data);
         }
      }
   }

   @Override
   public int getParentEnd() {
      // The end of the usable vertical area is the layout height minus the bottom padding; height
      // 1000 with padding 24 gives 976. getParentStart supplies the top padding as the start.
      ItemLayoutManager layoutManager = (ItemLayoutManager)target;
      return layoutManager.height - layoutManager.getPaddingBottom();
   }

   @Override
   public int getParentStart() {
      return ((ItemLayoutManager)target).getPaddingTop();
   }

   @Override
   public boolean isNavigationVisible() {
      ActionModeHost host = (ActionModeHost)target;
      host.ensureActionBar();
      ActionBar actionBar = host.actionBar;
      // True only when an action bar exists and it shows home as up. With no
      // action bar the result is false.
      return actionBar != null && (actionBar.getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP) != 0;
   }

   @Override
   public Drawable getThemeUpIndicator() {
      // Reads homeAsUpIndicator from the action bar's themed context, which gives null when the
      // theme does not define it. The drawable is taken before recycle, because the array cannot
      // be used after it is recycled.
      TintTypedArray attributes = TintTypedArray.obtainStyledAttributes(((ActionModeHost)target).getActionBarThemedContext(), null, new int[]{R.attr.homeAsUpIndicator});
      Drawable indicator = attributes.getDrawable(0);
      attributes.recycle();
      return indicator;
   }

   @Override
   public int getChildStart(View view) {
      // Start is the child's top minus its decoration top inset and top margin; top 120, inset 4
      // and margin 8 give 108.
      ItemLayoutParams params = (ItemLayoutParams)view.getLayoutParams();
      ItemLayoutManager layoutManager = (ItemLayoutManager)target;
      Objects.requireNonNull(layoutManager);
      return view.getTop() - params.decorInsets.top - params.topMargin;
   }

   @Override
   public Object getOptional(Object value) {
      // Wraps the nested lookup's result so a missing value becomes an empty Optional instead of
      // null. The target must itself be a ValueLookup.
      LookupKey key = (LookupKey)value;
      return Optional.ofNullable(((ValueLookup)target).getOptional(key));
   }

   @Override
   public int getFlags() {
      return ((ContentInfo)this.target).getFlags();
   }

   @Override
   public ImageTarget openAsset(AssetManager manager, String path) {
      // Each call builds a new fetcher for the given manager and path. Nothing stored on this
      // instance is read.
      return new AssetStreamFetcher(manager, path, 1);
   }

   @Override
   public ModelLoaderRef createFor(ItemRepository repository) {
      ModelLoaderRef loader;
      // The type code alone picks the loader. Code 3 builds an AssetLoader over an AssetManager
      // target and passes this wrapper along, and code 19 a ContextSourceLoader over a Context
      // target. Every other code builds an AssetSourceLoader over a Resources target with the
      // shared UnitLoader.
      switch (this.type) {
         case 3:
            loader = new AssetLoader((AssetManager)this.target, this, 0);
            break;
         case 19:
            loader = new ContextSourceLoader((Context)this.target, 2);
            break;
         default:
            UnitLoader unitLoader = UnitLoader.INSTANCE;
            loader = new AssetSourceLoader((Resources)this.target, unitLoader);
      }

      return loader;
   }

   @Override
   public void setActionBarDescription(int contentDescription) {
      ActionModeHost host = (ActionModeHost)target;
      // Same as setActionBarUpIndicator but sets only the description, leaving the current
      // drawable in place.
      host.ensureActionBar();
      ActionBar actionBar = host.actionBar;
      if (actionBar != null) {
         actionBar.setHomeActionContentDescription(contentDescription);
      }
   }

   @Override
   public ContentInfo getContentInfo() {
      // Returns the wrapped ContentInfo reference itself.
      return (ContentInfo)this.target;
   }

   @Override
   public void onFailure(Call request, Throwable error) {
      // Code 17 closes the loading dialog before showing the attendance screen's no-network
      // dialog. Other codes hide the tour screen's loading view and show an empty list, so a
      // failed request leaves no spinner behind.
      switch (this.type) {
         case 17:
            LoadingDialog.dismiss();
            ((MarkAttendance)((MarkAttendancePresenter)((MarkRequest)this.target).presenter).view).showNoNetworkDialog();
            break;
         default: {
            MultiRoleHandler handler = (MultiRoleHandler)this.target;
            ((MyTour)handler.secondary).loading.setVisibility(View.GONE);
            ArrayList tours = new ArrayList();
            ((MyTour)handler.secondary).showTours(tours);
         }
      }
   }

   @Override
   public void onError(Exception e) {
      // Code 14 shows an empty holiday list. Other codes report through the chained update's
      // callback without touching its pending list.
      switch (this.type) {
         case 14:
            ((Holidays)((ActionHolder)((CallbackHolder)((ActionHolder)this.target).extra).owner.extra).extra).showHolidays(new ArrayList());
            break;
         default:
            ((ChainedUpdate)((ResponseHandler)this.target).payload).callback.onError();
      }
   }

   @Override
   public String toString() {
      String text;
      // Code 7 prints the wrapped ContentInfo inside ContentInfoCompat braces. Other codes fall
      // back to Object.toString.
      switch (this.type) {
         case 7:
            text = "ContentInfoCompat{" + this.target + "}";
            break;
         default:
            text = super.toString();
      }

      return text;
   }

   @Override
   public void onResponse(Call request, retrofit2.Response result) {
      switch (this.type) {
         case 17: {
            // The loading dialog is dismissed before any branch, so it closes on every reply,
            // success or error.
            LoadingDialog.dismiss();
            boolean successful = result.isSuccessful();
            MarkRequest markRequest = (MarkRequest)this.target;
            Object body = result.body();
            // Success needs an HTTP success code, a body and the body's own success flag. Retrofit
            // leaves body null for HTTP error codes, so those replies reach the else branch.
            if (successful && body != null && ((Response)body).isSuccess()) {
               MarkAttendanceResponse data = (MarkAttendanceResponse)((Response)body).getData();
               Attendance attendance = new Attendance();
               // Everything below runs only when the check-in time is non-empty, and check-out is
               // considered only inside it. With an empty check-in, nothing is saved and no dialog
               // is shown. With a check-in set and an empty check-out, only the check-in is saved,
               // and the success dialog still appears.
               if (!data.getCheckIn().isEmpty()) {
                  com.ralrobex.sarthak.data.modal.MarkAttendance checkIn = new com.ralrobex.sarthak.data.modal.MarkAttendance();
                  checkIn.setCaptureDateTime(data.getCheckIn());
                  attendance.setCheckIn(checkIn);
                  MarkAttendancePresenter presenter = (MarkAttendancePresenter)markRequest.presenter;
                  String checkInTime = data.getCheckIn();
                  UserNew user = (UserNew)markRequest.user;
                  presenter.saveCheckIn(user, checkInTime);
                  if (!data.getCheckOut().isEmpty()) {
                     com.ralrobex.sarthak.data.modal.MarkAttendance checkOut = new com.ralrobex.sarthak.data.modal.MarkAttendance();
                     checkOut.setCaptureDateTime(data.getCheckOut());
                     attendance.setCheckOut(checkOut);
                     MarkAttendancePresenter.saveCheckOut(presenter, user, data.getCheckOut());
                  }

                  // The null check confirms the repository chain reaches a TaskDispatcher before
                  // saveAttendance receives the user and the assembled attendance.
                  Objects.requireNonNull((TaskDispatcher)((ActionHolder)((MultiRoleHandler)presenter.repository).secondary).extra);
                  TaskDispatcher.saveAttendance(user, attendance);
                  ((MarkAttendance)presenter.view).showSuccessDialog(((Response)body).getMessage());
               }
            } else {
               // A body carrying an error object shows that message. A body without one, or no
               // body at all, falls back to the server-timeout dialog.
               if (body != null && ((Response)body).getError() != null) {
                  ((MarkAttendance)((ActivityPresenter)markRequest.presenter).view).showErrorDialog(((Response)body).getError().getErrorMessage());
               } else {
                  ((MarkAttendance)((ActivityPresenter)markRequest.presenter).view).showServerTimeoutDialog();
               }
            }
            break;
         }
         default: {
            MultiRoleHandler handler = (MultiRoleHandler)this.target;
            ((MyTour)handler.secondary).loading.setVisibility(View.GONE);
            boolean successful = result.isSuccessful();
            MyTour tourView = (MyTour)handler.secondary;
            Object body;
            List tours;
            if (successful && (body = result.body()) != null && ((Response)body).isSuccess()) {
               tours = (List)((Response)body).getData();
            } else {
               tours = new ArrayList();
            }

            tourView.showTours(tours);
         }
      }
   }

   @Override
   public Context getActionBarThemedContext() {
      // Delegates to the ActionModeHost, the same context getThemeUpIndicator styles against.
      return ((ActionModeHost)target).getActionBarThemedContext();
   }

   @Override
   public int getSource() {
      return ((ContentInfo)this.target).getSource();
   }

   @Override
   public View getChildAt(int index) {
      // Children are read by index straight from the layout manager, so valid indices run from 0
      // to getChildCount() - 1 in its own order.
      return ((ItemLayoutManager)this.target).getChildAt(index);
   }

   @Override
   public int getChildCount() {
      return ((ItemLayoutManager)this.target).getChildCount();
   }

   @Override
   public void onMenuModeChange(MenuBuilder menu) {
      // Forwards menu mode changes to the view's menu callback when one is set. Without one, the
      // change is ignored.
      MenuBuilder.Callback callback = ((MenuBarView)this.target).menuCallback;
      if (callback != null) {
         callback.onMenuModeChange(menu);
      }

   }
}
