/*
 * An integer kind, fixed at construction, decides what the two untyped slots payload and extra
 * hold, and most methods cast them to the types their kind expects. Kind 9 keeps keyed groups of
 * values in a recency ring (put, getAndTouch, removeLast); kind 8 holds gradient colors and stops;
 * kind 0x10 wraps a loader view model; kind 0x12 holds the shared database and TaskDispatcher
 * store. Other methods are network, database-task, face-detection and lifecycle callbacks that
 * route results to presenters and views by kind. A method called on another kind's instance fails
 * its casts.
 */
package com.ralrobex.sarthak

import android.animation.Animator
import android.content.Context
import android.content.SharedPreferences
import android.location.Location
import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned
import android.util.SparseArray
import android.view.View
import android.widget.EditText
import androidx.core.util.DebugUtils
import androidx.lifecycle.LifecycleOwner
import com.google.gson.JsonIOException
import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.ralrobex.sarthak.data.modal.Attendance
import com.ralrobex.sarthak.data.modal.ForgotRequest
import com.ralrobex.sarthak.data.modal.ForgotResponse
import com.ralrobex.sarthak.data.modal.Holiday
import com.ralrobex.sarthak.data.modal.HolidayRequest
import com.ralrobex.sarthak.data.modal.MarkAttendanceResponse
import com.ralrobex.sarthak.data.modal.Remark
import com.ralrobex.sarthak.data.modal.Response
import com.ralrobex.sarthak.data.modal.UserNew
import com.ralrobex.sarthak.data.repository.local.db.Database
import com.ralrobex.sarthak.view.forgot.Forgot
import com.ralrobex.sarthak.view.home.fragments.holidays.Holidays
import com.ralrobex.sarthak.view.home.fragments.mark_attendance.MarkAttendance
import com.ralrobex.sarthak.view.notification.MarkRandom
import java.io.PrintWriter
import java.nio.charset.Charset
import java.util.ArrayList
import java.util.BitSet
import java.util.Collections
import java.util.HashMap
import java.util.LinkedHashSet
import java.util.concurrent.CopyOnWriteArrayList
import retrofit2.Converter
import com.ralrobex.sarthak.data.modal.MarkAttendance as AttendanceMark
import com.ralrobex.sarthak.view.home.fragments.mark_attendance_new.MarkAttendance as MarkAttendanceNew

/**
 * Acts as listener, reply callback, Retrofit converter and data-load callback at once. Which of
 * these methods work on an instance depends on its kind, because each casts payload and extra
 * without checking them first.
 */
class ActionHolder : ListenerHost, AnyReplyCallback, Converter<Any?, Any?>, DataLoadCallback {

    /**
     * Selects the branch taken in the when blocks below. It is set once and never reassigned, so
     * an instance keeps one role for its whole life.
     */
    @JvmField
    val kind: Int
    @JvmField
    var payload: Any? = null
    @JvmField
    var extra: Any? = null

    /**
     * Only kinds 9 and 15 get maps here. Every other kind passed to this constructor gets two
     * empty ArrayLists.
     */
    constructor(kind: Int) {
        this.kind = kind
        when (kind) {
            9 -> {
                // sentinel head of the grouped ring
                this.payload = GroupNode(null)
                // Index from key to its group node. It lets put and getAndTouch find a group
                // without walking the ring, while the ring alone fixes the recency order.
                this.extra = HashMap<Any?, Any?>()
                return
            }
            15 -> {
                this.payload = HashMap<Any?, Any?>()
                this.extra = HashMap<Any?, Any?>()
                return
            }
            else -> {
                // This is the default for every kind not listed above.
                this.payload = ArrayList<Any?>()
                this.extra = ArrayList<Any?>()
                return
            }
        }
    }

    /**
     * Kind 0 ties the holder to one EditText. payload keeps the field and extra the text watcher
     * registered on it.
     */
    constructor(editText: EditText) {
        this.kind = 0
        this.payload = editText
        val watcher = EmojiTextWatcher(editText)
        this.extra = watcher
        editText.addTextChangedListener(watcher)
        // the shared editable factory is created once, under its lock
        if (EmojiEditableFactory.instance == null) {
            synchronized(EmojiEditableFactory.LOCK) {
                if (EmojiEditableFactory.instance == null) {
                    val factory = EmojiEditableFactory()
                    try {
                        // The class is loaded without running its initializer. If the lookup
                        // throws, watcherClass stays unset and the factory is still installed.
                        EmojiEditableFactory.watcherClass = Class.forName("android.text.DynamicLayout\$ChangeWatcher", false, EmojiEditableFactory::class.java.classLoader)
                    } catch (ignored: Throwable) {
                    }
                    EmojiEditableFactory.instance = factory
                }
            }
        }
        // Every EditText passed to this constructor shares the single factory instance.
        editText.setEditableFactory(EmojiEditableFactory.instance)
    }

    /**
     * Kind 6. The onLoad and onLoader methods iterate the copy-on-write list in payload, and extra
     * holds the ScreenManager whose parent receives forwarded events.
     */
    constructor(manager: ScreenManager) {
        this.kind = 6
        this.payload = CopyOnWriteArrayList<Any?>()
        this.extra = manager
    }

    /**
     * Kind 5 keeps only the animator, in extra, and payload starts out empty.
     */
    constructor(animator: Animator) {
        kind = 5
        this.payload = null
        this.extra = animator
    }

    /**
     * General form used by the callbacks. payload carries the data a callback needs, such as a
     * request, response or location, and extra the presenter or owner that receives the result.
     */
    constructor(payload: Any?, extra: Any?, kind: Int) {
        this.kind = kind
        this.payload = payload
        this.extra = extra
    }

    // same as the three-argument form, with the two values swapped
    constructor(extraValue: Any?, payloadValue: Any?, type: Int, swapped: Boolean) {
        this.kind = type
        this.extra = extraValue
        this.payload = payloadValue
    }

    /**
     * Holds a single object in payload and leaves extra empty.
     */
    constructor(service: Any?, kind: Int) {
        this.kind = kind
        this.extra = null
        this.payload = service
    }

    /**
     * Requires payload to be the Database, as set by the kind 0x12 context constructor. Each call
     * makes a new DAO.
     */
    fun createRemarkDao(): RemarkDao {
        return RemarkDao(payload as Database)
    }

    fun createLocalDao(): LocalDao {
        // Same precondition as createRemarkDao. The second argument is passed through unchanged to
        // LocalDao.
        return LocalDao(payload as Database, 26)
    }

    /**
     * Kind 9 only. Appends value to the group for key and creates the group at the least recently
     * used end when the key is new. Values leave from the end of the list, so within one group the
     * last put is the first returned. Example: put(k, a) then put(k, b) leaves k holding [a, b],
     * and getAndTouch(k) returns b.
     */
    fun put(key: PoolableKey, value: Any?) {
        val map = extra as HashMap<Any?, Any?>
        var node = map.get(key) as GroupNode?
        if (node == null) {
            node = GroupNode(key)
            node.next = node
            node.prev = node
            // link in at the tail, just before the head
            val head = payload as GroupNode
            node.prev = head.prev
            node.next = head
            head.prev = node
            // This runs after head.prev is updated, but node.prev already holds the old tail, so
            // the old tail's next now points at the new node. In an empty ring both links of the
            // new node end at the head, and the head points back at it both ways.
            node.prev.next = node
            map.put(key, node)
        } else {
            // An equal key is already stored in the map, so the caller's key object is released
            // instead of kept.
            key.release()
        }
        // The value list is made on first use, so a linked node can still have a null list.
        if (node.values == null) {
            node.values = ArrayList<Any?>()
        }
        node.values.add(value)
    }

    /**
     * Handles one batch of face detections, where target is a SparseArray of results. Kinds 0x14
     * and 0x15 draw on the two attendance screens and any other kind on the MarkRandom screen. A
     * non-empty batch adds the overlay graphic and points it at a result. An empty batch removes
     * the graphic, so the box disappears once no face is found.
     */
    fun receiveDetections(wrapper: TaggedWrapper) {
        when (kind) {
            0x14 -> {
                val size = (wrapper.target as SparseArray<*>).size()
                val viewCallback = extra as MarkAttendance
                val drawableOverlayGraphic = payload as DrawableOverlayGraphic
                if (size > 0) {
                    viewCallback.cameraOverlay.addGraphic(drawableOverlayGraphic)
                    // Only the entry at index 0 is drawn. Further faces in the same batch are not
                    // shown.
                    drawableOverlayGraphic.face = (wrapper.target as SparseArray<*>).valueAt(0) as FaceResult
                    // postInvalidate schedules the redraw on the UI thread, so this call also
                    // works when detections arrive on a worker thread.
                    drawableOverlayGraphic.overlay.postInvalidate()
                } else {
                    viewCallback.cameraOverlay.removeGraphic(drawableOverlayGraphic)
                }
                return
            }
            0x15 -> {
                val size = (wrapper.target as SparseArray<*>).size()
                val viewCallback = extra as MarkAttendanceNew
                val drawableOverlayGraphic = payload as DrawableOverlayGraphic
                if (size > 0) {
                    viewCallback.cameraOverlay.addGraphic(drawableOverlayGraphic)
                    drawableOverlayGraphic.face = (wrapper.target as SparseArray<*>).valueAt(0) as FaceResult
                    drawableOverlayGraphic.overlay.postInvalidate()
                } else {
                    viewCallback.cameraOverlay.removeGraphic(drawableOverlayGraphic)
                }
                return
            }
            else -> {
                val size = (wrapper.target as SparseArray<*>).size()
                val viewCallback = extra as MarkRandom
                val drawableOverlayGraphic = payload as DrawableOverlayGraphic
                if (size > 0) {
                    viewCallback.cameraOverlay.addGraphic(drawableOverlayGraphic)
                    drawableOverlayGraphic.face = (wrapper.target as SparseArray<*>).valueAt(0) as FaceResult
                    drawableOverlayGraphic.overlay.postInvalidate()
                } else {
                    viewCallback.cameraOverlay.removeGraphic(drawableOverlayGraphic)
                }
                return
            }
        }
    }

    /**
     * Removes the same graphic that receiveDetections adds, and picks the screen with the same
     * kind mapping.
     */
    fun removeOverlayGraphic() {
        when (kind) {
            0x14 -> {
                (extra as MarkAttendance).cameraOverlay.removeGraphic(payload as DrawableOverlayGraphic)
                return
            }
            0x15 -> {
                (extra as MarkAttendanceNew).cameraOverlay.removeGraphic(payload as DrawableOverlayGraphic)
                return
            }
            else -> {
                (extra as MarkRandom).cameraOverlay.removeGraphic(payload as DrawableOverlayGraphic)
                return
            }
        }
    }

    /**
     * Kind 9 only. Evicts from the least recently used end: it walks from head.prev toward the
     * head and pops the last value of the first group that still has one. Groups found empty on
     * the way are unlinked, removed from the map, and their keys released. It returns null only
     * once the ring holds just the head. Example: with ring head, A[x], B[] and B at the tail, B
     * is dropped, then x is returned from A.
     */
    fun removeLast(): Any? {
        val head = payload as GroupNode
        var node = head.prev
        // walk from the least recently used group, dropping groups that are empty
        while (true) {
            if (node == head) {
                return null
            }
            var result: Any? = null
            val values = node.values
            var size = if (values != null) values.size else 0
            if (size > 0) {
                size--
                result = node.values.removeAt(size)
            }
            // A group whose last value was just taken keeps its node. It is removed only on a
            // later call that finds it empty.
            if (result != null) {
                return result
            }
            val prev = node.prev
            prev.next = node.next
            node.next.prev = prev
            val key = node.key
            (extra as HashMap<Any?, Any?>).remove(key)
            (key as PoolableKey).release()
            // The unlink above did not clear node's own prev pointer. That pointer still leads to
            // the former predecessor, so the walk goes on toward the head.
            node = node.prev
        }
    }

    /**
     * Keyed by the annotation's class, so a second annotation of the same type replaces the first.
     * The map is created lazily, and extra stays null until the first call.
     */
    fun addAnnotation(annotation: Annotation) {
        if (extra == null) {
            extra = HashMap<Any?, Any?>()
        }
        (extra as HashMap<Any?, Any?>).put(annotation.annotationClass.java, annotation)
    }

    /**
     * Copies the collected annotations into an unmodifiable map, so annotations added after build
     * do not reach the returned descriptor. With none added, the descriptor gets an empty map.
     * payload supplies the name and may be null.
     */
    fun build(): PropertyDescriptor {
        val map: Map<Any?, Any?> =
            if (extra == null) Collections.emptyMap<Any?, Any?>()
            else Collections.unmodifiableMap(HashMap<Any?, Any?>(extra as HashMap<Any?, Any?>))
        return PropertyDescriptor(payload as String?, map)
    }

    /**
     * Returns the spannable built by filter, or null while filter has not created one.
     */
    override fun getSpannable(): Any? {
        return payload as EmojiSpannable?
    }

    /**
     * Marks one glyph run in the text. If the metadata flags have the bit with value 4 set, no
     * span is added. Otherwise the spannable is created on the first call, reusing source when it
     * is already Spannable and copying it into a SpannableString when it is not. Later calls add
     * spans to that same spannable, so one holder serves one source text. The method returns true
     * in every case.
     */
    override fun filter(source: CharSequence, start: Int, end: Int, metadata: GlyphInfo): Boolean {
        if ((metadata.flags and 4) > 0) {
            return true
        }
        if (payload == null) {
            payload = EmojiSpannable(if (source is Spannable) source else SpannableString(source))
        }
        // The span is set exclusive on both ends, so text inserted right before start or right
        // after end is not pulled into it.
        val span = GlyphSpan(metadata)
        (payload as EmojiSpannable).setSpan(span, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        return true
    }

    // Each of these forwards to the parent manager's dispatcher; no callbacks are expected in the list.
    fun onLoadStarted(flag: Boolean) {
        // parent is null for a top-level manager, and then nothing is forwarded upward. Otherwise
        // the event goes to the parent manager's dispatcher with true.
        val parent = (extra as ScreenManager).parent
        if (parent != null) {
            parent.requireManager().lifecycleDispatcher.onLoadStarted(true)
        }
        val iterator = (payload as CopyOnWriteArrayList<*>).iterator()
        if (iterator.hasNext()) {
            Utils.checkReachable(iterator.next())
            throw NullPointerException()
        }
    }

    /**
     * Same two steps as onLoadStarted for the prepared event: forward to the parent's dispatcher,
     * then check the local list.
     */
    fun onLoadPrepared(flag: Boolean) {
        val parent = (extra as ScreenManager).parent
        if (parent != null) {
            parent.requireManager().lifecycleDispatcher.onLoadPrepared(true)
        }
        val iterator = (payload as CopyOnWriteArrayList<*>).iterator()
        if (iterator.hasNext()) {
            Utils.checkReachable(iterator.next())
            throw NullPointerException()
        }
    }

    /**
     * Same two steps for the finished event. The parent is reached before the local list is looked
     * at.
     */
    fun onLoadFinished(flag: Boolean) {
        val parent = (extra as ScreenManager).parent
        if (parent != null) {
            parent.requireManager().lifecycleDispatcher.onLoadFinished(true)
        }
        val iterator = (payload as CopyOnWriteArrayList<*>).iterator()
        if (iterator.hasNext()) {
            Utils.checkReachable(iterator.next())
            throw NullPointerException()
        }
    }

    /**
     * Which value it receives, and what payload and extra hold, depends on kind.
     */
    override fun onSuccess(value: Any?) {
        when (kind) {
            // Kind 11 ignores value. payload is a Retrofit response, and the data list in its body
            // is stored through the repository's local data source. The cast chain walks from the
            // callback holder back to the repository, whose secondary role is the kind 0x12
            // holder. TaggedWrapper(this, 14) is handed to the write as its callback.
            11 -> {
                val dataSource = (((((extra as CallbackHolder).owner as ActionHolder).extra as ActionHolder).payload as MultiRoleHandler).secondary as ActionHolder).createLocalDataSource()
                // Needs a non-null body. With Retrofit, body() is null for unsuccessful HTTP
                // responses.
                val data = ((payload as retrofit2.Response<*>).body() as Response<*>).getData() as List<*>
                val wrapper = TaggedWrapper(this, 14)
                DbWriteTask(dataSource, wrapper, data, 3).execute()
                return
            }
            // Kind 12 is built by requestHolidays, and value is the holiday list read from the
            // local database. A non-empty cache is shown at once and the loader hidden, and the
            // network request is sent in every case. CallbackHolder receives cacheShown. Example:
            // three cached holidays appear immediately with cacheShown true, while an empty cache
            // leaves the loader visible until the API answers.
            12 -> {
                val list = value as List<Holiday>
                val cacheShown = list.size > 0
                val holder = extra as ActionHolder
                if (cacheShown) {
                    (holder.extra as Holidays).loading.setVisibility(View.GONE)
                    (holder.extra as Holidays).showHolidays(list)
                }
                (((holder.payload as MultiRoleHandler).primary as ResponseHandler).value as ApiService).getHolidays(payload as HolidayRequest).enqueue(CallbackHolder(this, cacheShown, 1))
                return
            }
            // Kind 19 works like kind 11 for the forgot flow. The repository is reached through
            // the presenter in extra, and a SimpleCallback is given to the write.
            19 -> {
                val dataSource = ((((extra as ResponseHandler).value as ForgotPresenter).repository as MultiRoleHandler).secondary as ActionHolder).createLocalDataSource()
                val data = ((payload as retrofit2.Response<*>).body() as Response<*>).getData() as List<*>
                val callback = SimpleCallback(14)
                DbWriteTask(dataSource, callback, data, 3).execute()
                return
            }
            22 -> {
                // value is the resolved address or null. Without an address, the formatted location in
                // payload is shown and presenter.address is left as it was. The address row is
                // made visible either way.
                val address = value as String?
                val presenter = extra as MarkAttendancePresenter
                val addressLayout: View
                if (address != null) {
                    presenter.address = address
                    val view = presenter.view as MarkAttendanceNew
                    view.tvLocation.setText(address)
                    addressLayout = view.addressLayout
                } else {
                    val view = presenter.view as MarkAttendanceNew
                    val coordinates = MarkAttendancePresenter.formatLocation(payload as Location?)
                    view.tvLocation.setText(coordinates)
                    addressLayout = view.addressLayout
                }
                addressLayout.setVisibility(View.VISIBLE)
                return
            }
            // Kind 23 follows the same steps as kind 22, but for the MarkAttendance view.
            23 -> {
                val address = value as String?
                val presenter = extra as MarkAttendancePresenter
                val addressLayout: View
                if (address != null) {
                    presenter.address = address
                    val view = presenter.view as MarkAttendance
                    view.tvLocation.setText(address)
                    addressLayout = view.addressLayout
                } else {
                    val view = presenter.view as MarkAttendance
                    val coordinates = MarkAttendancePresenter.formatLocation(payload as Location?)
                    view.tvLocation.setText(coordinates)
                    addressLayout = view.addressLayout
                }
                addressLayout.setVisibility(View.VISIBLE)
                return
            }
            // Kind 24 saves the first remark's office distance under OFFICE_DISTANCE, then writes
            // the whole remark list through a RemarkDao. apply updates the preferences in memory
            // at once and writes to disk in the background. get(0) needs at least one remark, so
            // an empty list throws before anything is saved.
            24 -> {
                val sync = extra as PendingRemarkSync
                val store = ((sync.presenter.repository as MultiRoleHandler).secondary as ActionHolder).extra as TaskDispatcher
                val result = payload as retrofit2.Response<*>
                val officeDistance = (((result.body() as Response<*>).getData() as List<*>).get(0) as Remark).getOfficeDistance()
                val editor = (store.primary as SharedPreferences).edit()
                editor.putString("OFFICE_DISTANCE", officeDistance)
                editor.apply()
                val dao = ((sync.presenter.repository as MultiRoleHandler).secondary as ActionHolder).createRemarkDao()
                val data = (result.body() as Response<*>).getData() as List<*>
                val handler = CompositeHandler(this, 20)
                DbWriteTask(dao, handler, data, 4).execute()
                return
            }
            // Kind 25 follows the same steps as kind 24, with a LocationCheckCallback in extra and
            // a MultiRoleCallback for the write.
            25 -> {
                val check = extra as LocationCheckCallback
                val store = ((check.owner.repository as MultiRoleHandler).secondary as ActionHolder).extra as TaskDispatcher
                val result = payload as retrofit2.Response<*>
                val officeDistance = (((result.body() as Response<*>).getData() as List<*>).get(0) as Remark).getOfficeDistance()
                val editor = (store.primary as SharedPreferences).edit()
                editor.putString("OFFICE_DISTANCE", officeDistance)
                editor.apply()
                val dao = ((check.owner.repository as MultiRoleHandler).secondary as ActionHolder).createRemarkDao()
                val data = (result.body() as Response<*>).getData() as List<*>
                val callback = MultiRoleCallback(this, 18)
                DbWriteTask(dao, callback, data, 4).execute()
                return
            }
            else -> {
                // Every remaining kind is treated as a MarkRandom address lookup, with the same
                // fallback to the formatted location as kind 22.
                val address = value as String?
                val presenter = extra as MarkRandomPresenter
                val addressLayout: View
                if (address != null) {
                    presenter.address = address
                    val view = presenter.view as MarkRandom
                    view.tvLocation.setText(address)
                    addressLayout = view.addressLayout
                } else {
                    val view = presenter.view
                    val coordinates = MarkRandomPresenter.formatLocation(payload as Location?)
                    val random = view as MarkRandom
                    random.tvLocation.setText(coordinates)
                    addressLayout = random.addressLayout
                }
                addressLayout.setVisibility(View.VISIBLE)
                return
            }
        }
    }

    /**
     * Forwards the reset event to the parent's dispatcher in the same way as the other lifecycle
     * methods, then checks the local list.
     */
    fun onLoadReset(flag: Boolean) {
        val parent = (extra as ScreenManager).parent
        if (parent != null) {
            parent.requireManager().lifecycleDispatcher.onLoadReset(true)
        }
        val iterator = (payload as CopyOnWriteArrayList<*>).iterator()
        if (iterator.hasNext()) {
            Utils.checkReachable(iterator.next())
            throw NullPointerException()
        }
    }

    /**
     * Same two steps for the stopped event.
     */
    fun onLoaderStopped(flag: Boolean) {
        val parent = (extra as ScreenManager).parent
        if (parent != null) {
            parent.requireManager().lifecycleDispatcher.onLoaderStopped(true)
        }
        val iterator = (payload as CopyOnWriteArrayList<*>).iterator()
        if (iterator.hasNext()) {
            Utils.checkReachable(iterator.next())
            throw NullPointerException()
        }
    }

    /**
     * Same two steps for the abandoned event.
     */
    fun onLoaderAbandoned(flag: Boolean) {
        val parent = (extra as ScreenManager).parent
        if (parent != null) {
            parent.requireManager().lifecycleDispatcher.onLoaderAbandoned(true)
        }
        val iterator = (payload as CopyOnWriteArrayList<*>).iterator()
        if (iterator.hasNext()) {
            Utils.checkReachable(iterator.next())
            throw NullPointerException()
        }
    }

    /**
     * Same two steps for the loader-started event, which is separate from onLoadStarted.
     */
    fun onLoaderStarted(flag: Boolean) {
        val parent = (extra as ScreenManager).parent
        if (parent != null) {
            parent.requireManager().lifecycleDispatcher.onLoaderStarted(true)
        }
        val iterator = (payload as CopyOnWriteArrayList<*>).iterator()
        if (iterator.hasNext()) {
            Utils.checkReachable(iterator.next())
            throw NullPointerException()
        }
    }

    /**
     * Same two steps for the retained event.
     */
    fun onLoaderRetained(flag: Boolean) {
        val parent = (extra as ScreenManager).parent
        if (parent != null) {
            parent.requireManager().lifecycleDispatcher.onLoaderRetained(true)
        }
        val iterator = (payload as CopyOnWriteArrayList<*>).iterator()
        if (iterator.hasNext()) {
            Utils.checkReachable(iterator.next())
            throw NullPointerException()
        }
    }

    /**
     * Turns an HTTP body into an object with the Gson TypeAdapter in extra, using the leniency set
     * on the JsonMapper in payload. The character reader is built once and stored on the content,
     * so a later call reuses it and does not reopen the source. The content is closed in every
     * case, including when reading throws.
     */
    override fun convert(body: Any?): Any? {
        val content = body as ResponseContent
        var reader = content.reader
        if (reader == null) {
            val source = content.source()
            val contentType = content.contentType()
            // The charset comes from the content type's charset parameter when it is present and
            // recognised, and is UTF-8 otherwise. Example: parameters [charset, ISO-8859-1] select
            // ISO-8859-1, while an unknown name or no content type leaves UTF-8.
            var charset: Charset?
            if (contentType != null) {
                charset = Charsets.UTF_8
                val parameters = contentType.parameters
                // parameters alternate name, value
                var charsetName: String? = null
                // Steps over the names only, and index + 1 is the value that follows a name. The
                // match ignores case, so Charset and charset both count.
                for (index in 0 until parameters.size step 2) {
                    if (parameters[index].equals("charset", ignoreCase = true)) {
                        charsetName = parameters[index + 1]
                        break
                    }
                }
                if (charsetName != null) {
                    // Charset.forName reports illegal and unsupported names with
                    // IllegalArgumentException subclasses. Both are caught here, so the UTF-8
                    // default stands.
                    try {
                        charset = Charset.forName(charsetName)
                    } catch (e: IllegalArgumentException) {
                    }
                }
                if (charset == null) {
                    charset = Charsets.UTF_8
                }
            } else {
                charset = Charsets.UTF_8
            }
            reader = CharsetReader(source, charset)
            content.reader = reader
        }
        val mapper = payload as JsonMapper
        val jsonReader = JsonReader(reader)
        jsonReader.isLenient = mapper.lenient
        return try {
            val result = (extra as TypeAdapter<*>).read(jsonReader)
            // Rejects data left over after the first JSON value. For example, a body with two
            // objects in a row throws even though the first one parsed.
            if (jsonReader.peek() != JsonToken.END_DOCUMENT) {
                throw JsonIOException("JSON document was not fully consumed.")
            }
            result
        } finally {
            content.close()
        }
    }

    /**
     * Same two steps for the destroyed event.
     */
    fun onLoaderDestroyed(flag: Boolean) {
        val parent = (extra as ScreenManager).parent
        if (parent != null) {
            parent.requireManager().lifecycleDispatcher.onLoaderDestroyed(true)
        }
        val iterator = (payload as CopyOnWriteArrayList<*>).iterator()
        if (iterator.hasNext()) {
            Utils.checkReachable(iterator.next())
            throw NullPointerException()
        }
    }

    /**
     * Same two steps for the resumed event.
     */
    fun onLoaderResumed(flag: Boolean) {
        val parent = (extra as ScreenManager).parent
        if (parent != null) {
            parent.requireManager().lifecycleDispatcher.onLoaderResumed(true)
        }
        val iterator = (payload as CopyOnWriteArrayList<*>).iterator()
        if (iterator.hasNext()) {
            Utils.checkReachable(iterator.next())
            throw NullPointerException()
        }
    }

    /**
     * Same two steps for the updated event.
     */
    fun onLoaderUpdated(flag: Boolean) {
        val parent = (extra as ScreenManager).parent
        if (parent != null) {
            parent.requireManager().lifecycleDispatcher.onLoaderUpdated(true)
        }
        val iterator = (payload as CopyOnWriteArrayList<*>).iterator()
        if (iterator.hasNext()) {
            Utils.checkReachable(iterator.next())
            throw NullPointerException()
        }
    }

    /**
     * Same two steps for the cleared event.
     */
    fun onLoaderCleared(flag: Boolean) {
        val parent = (extra as ScreenManager).parent
        if (parent != null) {
            parent.requireManager().lifecycleDispatcher.onLoaderCleared(true)
        }
        val iterator = (payload as CopyOnWriteArrayList<*>).iterator()
        if (iterator.hasNext()) {
            Utils.checkReachable(iterator.next())
            throw NullPointerException()
        }
    }

    /**
     * Same two steps for the completed event.
     */
    fun onLoadCompleted(flag: Boolean) {
        val parent = (extra as ScreenManager).parent
        if (parent != null) {
            parent.requireManager().lifecycleDispatcher.onLoadCompleted(true)
        }
        val iterator = (payload as CopyOnWriteArrayList<*>).iterator()
        if (iterator.hasNext()) {
            Utils.checkReachable(iterator.next())
            throw NullPointerException()
        }
    }

    /**
     * Retrofit calls this when the call itself fails, for example with no connection, and not for
     * HTTP error codes. Every branch dismisses the loading dialog before showing the error. Kind 3
     * is the forgot flow and also logs the failure. Kind 26 targets MarkAttendanceNew, and every
     * other kind the MarkAttendance screen.
     */
    override fun onFailure(call: retrofit2.Call<Any?>, e: Throwable) {
        when (kind) {
            3 -> {
                LoggerFactory.tag("onFailureError")
                Diagnostics.record()
                LoadingDialog.dismiss()
                ((extra as ForgotPresenter).view as Forgot).showNetworkError()
                return
            }
            26 -> {
                LoadingDialog.dismiss()
                ((extra as MarkAttendancePresenter).view as MarkAttendanceNew).showNoNetworkDialog()
                return
            }
            else -> {
                LoadingDialog.dismiss()
                ((extra as MarkAttendancePresenter).view as MarkAttendance).showNetworkError()
                return
            }
        }
    }

    override fun onError(e: Exception) {
        // Error paths mirror onSuccess. Kinds 11 and 19 ignore the error. Kind 12 hides the loader
        // and shows an empty list. The location kinds fall back to formatted coordinates. Kinds 24
        // and 25 continue marking with the values kept in the remark sync or location check.
        when (kind) {
            11 -> {
            }
            // Unlike onSuccess, this path sends no network request, so the screen ends with no
            // holidays shown.
            12 -> {
                val holder = extra as ActionHolder
                (holder.extra as Holidays).loading.setVisibility(View.GONE)
                (holder.extra as Holidays).showHolidays(ArrayList())
            }
            22 -> {
                val view = (extra as MarkAttendancePresenter).view as MarkAttendanceNew
                val coordinates = MarkAttendancePresenter.formatLocation(payload as Location?)
                view.tvLocation.setText(coordinates)
                view.addressLayout.setVisibility(View.VISIBLE)
            }
            19 -> return
            23 -> {
                val view = (extra as MarkAttendancePresenter).view as MarkAttendance
                val coordinates = MarkAttendancePresenter.formatLocation(payload as Location?)
                view.tvLocation.setText(coordinates)
                view.addressLayout.setVisibility(View.VISIBLE)
                return
            }
            // No preference is written on this path, so any office distance stored earlier stays
            // as it was.
            24 -> {
                val sync = extra as PendingRemarkSync
                MarkAttendancePresenter.continueMarking(sync.presenter, sync.distance, sync.picture)
                return
            }
            // Same as kind 24, but continueMarking gets no picture argument.
            25 -> {
                val check = extra as LocationCheckCallback
                MarkAttendancePresenter.continueMarking(check.owner, check.distance)
                return
            }
            else -> {
                val view = (extra as MarkRandomPresenter).view
                val coordinates = MarkRandomPresenter.formatLocation(payload as Location?)
                val random = view as MarkRandom
                random.tvLocation.setText(coordinates)
                random.addressLayout.setVisibility(View.VISIBLE)
                return
            }
        }
    }

    /**
     * Kind 9 lists each group from most to least recently used, as its key and value count. Kind
     * 0x10 gives a loader manager tag, and any other kind falls back to the default Object string.
     */
    override fun toString(): String {
        return when (kind) {
            9 -> {
                val builder = StringBuilder("GroupedLinkedMap( ")
                val head = payload as GroupNode
                var node = head.next
                var anyPrinted = false
                while (node != head) {
                    builder.append('{')
                    builder.append(node.key)
                    builder.append(':')
                    val values = node.values
                    builder.append(if (values != null) values.size else 0)
                    builder.append("}, ")
                    node = node.next
                    anyPrinted = true
                }
                // Drops the comma and space after the last group. Example: group A with 2 values
                // and group B with none print GroupedLinkedMap( {A:2}, {B:0} ), and an empty ring
                // prints the name followed by two spaces and the closing parenthesis.
                if (anyPrinted) {
                    builder.delete(builder.length - 2, builder.length)
                }
                builder.append(" )").toString()
            }
            0x10 -> {
                val sb = StringBuilder(128)
                sb.append("LoaderManager{")
                sb.append(Integer.toHexString(System.identityHashCode(this)))
                sb.append(" in ")
                // buildShortClassTag appends the owner's simple class name, an opening brace and
                // its identity hash, or null for a null owner. The two closing braces close that
                // tag and then the outer one.
                DebugUtils.buildShortClassTag(payload as LifecycleOwner?, sb)
                sb.append("}}").toString()
            }
            else -> super.toString()
        }
    }

    /**
     * Retrofit calls this for any HTTP response, successful or not. The loading dialog is
     * dismissed first, before any kind is handled.
     */
    override fun onResponse(call: retrofit2.Call<Any?>, result: retrofit2.Response<Any?>) {
        LoadingDialog.dismiss()
        when (kind) {
            // For the forgot flow, success needs an HTTP success, a body and isSuccess. A body
            // carrying an error shows its message. Every other case, including HTTP failure, ends
            // in showServerError.
            3 -> {
                val successful = result.isSuccessful()
                val presenter = extra as ForgotPresenter
                if (successful) {
                    val body = result.body()
                    if (body != null) {
                        val response = body as Response<*>
                        if (response.isSuccess()) {
                            val view = presenter.view
                            // The mobile number from the request in payload is passed on to the
                            // view inside the response object.
                            val forgotResponse = ForgotResponse((payload as ForgotRequest).getMobileno(), 1)
                            (view as Forgot).applyResponse(forgotResponse)
                            return
                        }
                        if (response.getError() != null) {
                            val view = presenter.view
                            val errorMessage = response.getError().getErrorMessage()
                            val activity: HostActivity = view as Forgot
                            DialogUtils.createDialog(activity, activity.getResources().getString(R.string.something_went_worng), errorMessage, true,
                                "Ok", "", null, null).show()
                            return
                        }
                    }
                }
                (presenter.view as Forgot).showServerError()
                return
            }
            // Kind 26 marks attendance on MarkAttendanceNew. On success with a non-empty check-in
            // time, the check-in is saved, then the check-out when present, then the combined
            // attendance record, and the server message is shown. An empty check-in time ends the
            // call quietly, with nothing saved and no dialog.
            26 -> {
                val successful = result.isSuccessful()
                val presenter = extra as MarkAttendancePresenter
                val body = result.body()
                if (successful && body != null) {
                    val response = body as Response<*>
                    if (response.isSuccess()) {
                        val data = response.getData() as MarkAttendanceResponse
                        val attendance = Attendance()
                        // The check-out is read only inside this branch, so a response with a
                        // check-out but no check-in saves neither.
                        if (!data.getCheckIn().isEmpty()) {
                            val checkInMark = AttendanceMark()
                            checkInMark.setCaptureDateTime(data.getCheckIn())
                            attendance.setCheckIn(checkInMark)
                            val checkIn = data.getCheckIn()
                            val user = payload as UserNew
                            presenter.saveCheckIn(user, checkIn)
                            if (!data.getCheckOut().isEmpty()) {
                                val checkOutMark = AttendanceMark()
                                checkOutMark.setCaptureDateTime(data.getCheckOut())
                                attendance.setCheckOut(checkOutMark)
                                MarkAttendancePresenter.saveCheckOut(presenter, user, data.getCheckOut())
                            }
                            TaskDispatcher.saveAttendance(user, attendance)
                            val message = response.getMessage()
                            (presenter.view as MarkAttendanceNew).showSuccessDialog(message)
                        }
                        return
                    }
                }
                // Retrofit leaves body() null for unsuccessful HTTP codes, so this branch is
                // reached only for an HTTP success whose body reports isSuccess false. Any other
                // case ends in the timeout dialog.
                if (body != null) {
                    val response = body as Response<*>
                    if (response.getError() != null) {
                        (presenter.view as MarkAttendanceNew).showErrorDialog(response.getError().getErrorMessage())
                        return
                    }
                }
                (presenter.view as MarkAttendanceNew).showServerTimeoutDialog()
                return
            }
            else -> {
                // Every other kind runs the same steps against the MarkAttendance screen, with
                // showError and showTimeoutError on the failure paths.
                val successful = result.isSuccessful()
                val presenter = extra as MarkAttendancePresenter
                val body = result.body()
                if (successful && body != null) {
                    val response = body as Response<*>
                    if (response.isSuccess()) {
                        val data = response.getData() as MarkAttendanceResponse
                        val attendance = Attendance()
                        if (!data.getCheckIn().isEmpty()) {
                            val checkInMark = AttendanceMark()
                            checkInMark.setCaptureDateTime(data.getCheckIn())
                            attendance.setCheckIn(checkInMark)
                            val checkIn = data.getCheckIn()
                            val user = payload as UserNew
                            presenter.saveCheckIn(user, checkIn)
                            if (!data.getCheckOut().isEmpty()) {
                                val checkOutMark = AttendanceMark()
                                checkOutMark.setCaptureDateTime(data.getCheckOut())
                                attendance.setCheckOut(checkOutMark)
                                MarkAttendancePresenter.saveCheckOut(presenter, user, data.getCheckOut())
                            }
                            TaskDispatcher.saveAttendance(user, attendance)
                            val message = response.getMessage()
                            (presenter.view as MarkAttendance).showSuccessDialog(message)
                        }
                        return
                    }
                }
                if (body != null) {
                    val response = body as Response<*>
                    if (response.getError() != null) {
                        (presenter.view as MarkAttendance).showError(response.getError().getErrorMessage())
                        return
                    }
                }
                (presenter.view as MarkAttendance).showTimeoutError()
                return
            }
        }
    }

    /**
     * Same two steps for the saved event.
     */
    fun onLoaderSaved(flag: Boolean) {
        val parent = (extra as ScreenManager).parent
        if (parent != null) {
            parent.requireManager().lifecycleDispatcher.onLoaderSaved(true)
        }
        val iterator = (payload as CopyOnWriteArrayList<*>).iterator()
        if (iterator.hasNext()) {
            Utils.checkReachable(iterator.next())
            throw NullPointerException()
        }
    }

    /**
     * Kind 0x10. Writes the loaders held in the view model to writer, one block per loader, and
     * writes nothing at all when there are none. Each block is indented under prefix: the loader
     * line gets two more spaces, its fields four, and the loader's own state and delivered data
     * six. The count is read again on every pass through the loop.
     */
    fun dump(prefix: String, writer: PrintWriter) {
        val viewModel = extra as LoaderViewModel
        if (viewModel.loaders.count > 0) {
            writer.print(prefix)
            writer.println("Loaders:")
            val innerPrefix = prefix + "    "
            var i = 0
            while (true) {
                val loaders = viewModel.loaders
                if (i >= loaders.count) {
                    return
                }
                val info = loaders.values[i] as LoaderInfo
                writer.print(prefix)
                writer.print("  #")
                writer.print(viewModel.loaders.keys[i])
                writer.print(": ")
                writer.println(info.toString())
                writer.print(innerPrefix)
                writer.print("mId=")
                writer.print(info.id)
                writer.print(" mArgs=")
                writer.println(info.args)
                writer.print(innerPrefix)
                writer.print("mLoader=")
                writer.println(info.loader)
                val loader = info.loader
                val loaderPrefix = innerPrefix + "  "
                writer.print(loaderPrefix)
                writer.print("mId=")
                writer.print(loader.id)
                writer.print(" mListener=")
                writer.println(loader.listener)
                // These state lines are printed only when a flag in the pair is set.
                // mProcessingChange and waiting are always printed as false.
                if (loader.started || loader.contentChanged) {
                    writer.print(loaderPrefix)
                    writer.print("mStarted=")
                    writer.print(loader.started)
                    writer.print(" mContentChanged=")
                    writer.print(loader.contentChanged)
                    writer.print(" mProcessingChange=")
                    writer.println(false)
                }
                if (loader.abandoned || loader.reset) {
                    writer.print(loaderPrefix)
                    writer.print("mAbandoned=")
                    writer.print(loader.abandoned)
                    writer.print(" mReset=")
                    writer.println(loader.reset)
                }
                if (loader.task != null) {
                    writer.print(loaderPrefix)
                    writer.print("mTask=")
                    writer.print(loader.task)
                    writer.print(" waiting=")
                    writer.println(false)
                }
                if (loader.cancellingTask != null) {
                    writer.print(loaderPrefix)
                    writer.print("mCancellingTask=")
                    writer.print(loader.cancellingTask)
                    writer.print(" waiting=")
                    writer.println(false)
                }
                if (info.callbacks != null) {
                    writer.print(innerPrefix)
                    writer.print("mCallbacks=")
                    writer.println(info.callbacks)
                    val callbacks = info.callbacks
                    val callbacksPrefix = innerPrefix + "  "
                    writer.print(callbacksPrefix)
                    writer.print("mDeliveredData=")
                    writer.println(callbacks.value)
                }
                writer.print(innerPrefix)
                writer.print("mData=")
                var data: Any? = info.data
                // NOT_SET is printed as null and not as the marker object itself.
                if (data === LoaderInfo.NOT_SET) {
                    data = null
                }
                val sb = StringBuilder(64)
                DebugUtils.buildShortClassTag(data, sb)
                writer.println(sb.append("}").toString())
                writer.print(innerPrefix)
                writer.print("mStarted=")
                // This mStarted reports whether activeCount is above zero, which is separate from
                // the loader's own started flag printed above.
                writer.println(info.activeCount > 0)
                i++
            }
        }
    }

    /**
     * Kind 9 only. Looks up the group for key and creates and maps an empty one when it is
     * missing. It then moves the group to the most recently used end and pops its last value, or
     * returns null when the group has none. The group stays linked even when empty, so removeLast
     * drops it later. Example: after put(k, a), getAndTouch(k) returns a and a second call returns
     * null.
     */
    fun getAndTouch(key: PoolableKey): Any? {
        val map = extra as HashMap<Any?, Any?>
        var node = map.get(key) as GroupNode?
        if (node == null) {
            node = GroupNode(key)
            map.put(key, node)
        } else {
            key.release()
        }
        // unlink, then move right after the head as most recently used
        val prev = node.prev
        prev.next = node.next
        node.next.prev = prev
        val head = payload as GroupNode
        node.prev = head
        node.next = head.next
        node.next.prev = node
        node.prev.next = node
        val values = node.values
        var size = if (values != null) values.size else 0
        val result: Any?
        if (size > 0) {
            size--
            result = node.values.removeAt(size)
        } else {
            result = null
        }
        return result
    }

    /**
     * Same precondition as createRemarkDao: payload must be the Database.
     */
    fun createLocalDataSource(): LocalDataSource {
        return LocalDataSource(payload as Database)
    }

    /**
     * payload is the repository and extra the Holidays screen. The logged-in user's access token
     * goes into a new request, the loader is shown, and the cached holidays are read in the
     * background. The callback uses the swapped constructor, so extra is this holder and payload
     * is the request, which is what onSuccess and onError kind 12 expect.
     */
    fun requestHolidays() {
        val repository = payload as MultiRoleHandler
        val user = ((repository.secondary as ActionHolder).extra as TaskDispatcher).getLoggedInUser()
        val request = HolidayRequest()
        request.setAccessToken(user.getAccessToken())
        (extra as Holidays).loading.setVisibility(View.VISIBLE)
        val dataSource = (repository.secondary as ActionHolder).createLocalDataSource()
        val callback = ActionHolder(this, request, 12, false)
        DbReadTask(dataSource, callback, 0).execute()
    }

    /**
     * Kind 8 two-color gradient. payload holds the colors, and extra holds the matching stops at
     * the start and end.
     */
    constructor(startColor: Int, endColor: Int) {
        this.kind = 8
        this.payload = intArrayOf(startColor, endColor)
        this.extra = floatArrayOf(0.0f, 1.0f)
    }

    /**
     * Three colors, with the middle one placed halfway at stop 0.5.
     */
    constructor(startColor: Int, centerColor: Int, endColor: Int) {
        this.kind = 8
        this.payload = intArrayOf(startColor, centerColor, endColor)
        this.extra = floatArrayOf(0.0f, 0.5f, 1.0f)
    }

    /**
     * With kind 0x12 the holder becomes the data repository: payload is the shared Database and
     * extra the shared TaskDispatcher store, and each is created only on first use. Any other kind
     * just keeps the context in payload and a fixed cache name in extra.
     */
    constructor(context: Context, kind: Int) {
        this.kind = kind
        when (kind) {
            0x12 -> {
                // builds the Room database once and keeps it as the shared instance
                if (Database.instance == null) {
                    val applicationContext = context.getApplicationContext()
                    val blank = "sarthak_new_db_wu".isBlank()
                    if (blank) {
                        throw IllegalArgumentException("Cannot build a database with null or empty name. If you are trying to create an in memory database, use Room.inMemoryDatabaseBuilder")
                    }
                    val callbackList = ArrayList<Any?>()
                    val converterList = ArrayList<Any?>()
                    val specList = ArrayList<Any?>()
                    val journalMode = JournalMode.AUTOMATIC
                    val migrations = CompositeHandler(29)
                    val excludedVersions = LinkedHashSet<Any?>()
                    val helperFactory = HelperFactory(12)
                    val config = DatabaseConfig(applicationContext, "sarthak_new_db_wu", helperFactory, migrations, callbackList,
                        journalMode.resolve(applicationContext), excludedVersions, converterList, specList)
                    // Derives the generated implementation class name: the canonical name without
                    // its package, with dots turned into underscores, plus _Impl. Example: a
                    // top-level Database in package p loads p.Database_Impl, and a nested
                    // Outer.Database would load p.Outer_Database_Impl.
                    val name = Database::class.java.getPackage().getName()
                    var canonicalName = Database::class.java.getCanonicalName()
                    // An empty package name means the default package. There is then nothing to
                    // strip and no prefix on the loaded name.
                    if (name.length != 0) {
                        canonicalName = canonicalName.substring(name.length + 1)
                    }
                    val implName = canonicalName.replace('.', '_') + "_Impl"
                    // Reflection failures are rethrown as RuntimeExceptions that name the class
                    // that could not be found, accessed or created.
                    val instance: Any = try {
                        val implClass = Class.forName(if (name.length == 0) implName else name + "." + implName, true,
                            Database::class.java.getClassLoader())
                        implClass.getDeclaredConstructor().newInstance()
                    } catch (e: ClassNotFoundException) {
                        throw RuntimeException("Cannot find implementation for "
                                + Database::class.java.getCanonicalName() + ". " + implName + " does not exist")
                    } catch (e: IllegalAccessException) {
                        throw RuntimeException("Cannot access the constructor "
                                + Database::class.java.getCanonicalName())
                    } catch (e: InstantiationException) {
                        throw RuntimeException("Failed to create an instance of "
                                + Database::class.java.getCanonicalName())
                    }
                    val database = instance as Database
                    // The open helper is created from the config first. The write-ahead setting
                    // later in this block is applied to it.
                    database.internalOpenHelper = database.createOpenHelper(config)
                    val requiredSpecs = database.getRequiredAutoMigrationSpecs()
                    val usedSpecs = BitSet()
                    val specMap = database.autoMigrationSpecs
                    val specs = config.autoMigrationSpecs
                    // Each auto-migration spec class the database requires is matched against the
                    // configured specs from last to first, so the most recently added compatible
                    // spec wins. Matches are recorded in usedSpecs, and a requirement with no
                    // match throws.
                    for (required in requiredSpecs) {
                        val specClass = required as Class<*>
                        var foundIndex = -1
                        var index = specs.size - 1
                        if (index >= 0) {
                            while (true) {
                                val next = index - 1
                                if (specClass.isAssignableFrom(specs.get(index)!!.javaClass)) {
                                    usedSpecs.set(index)
                                    foundIndex = index
                                    break
                                }
                                if (next < 0) {
                                    break
                                }
                                index = next
                            }
                        }
                        if (foundIndex < 0) {
                            throw IllegalArgumentException("A required auto migration spec (" + specClass.getCanonicalName()
                                    + ") is missing in the database configuration.")
                        }
                        specMap.put(specClass, specs.get(foundIndex))
                    }
                    // Every configured spec must have matched some requirement. Any unused one
                    // throws, checked from the last index down.
                    var specIndex = specs.size - 1
                    if (specIndex >= 0) {
                        while (true) {
                            val next = specIndex - 1
                            if (!usedSpecs.get(specIndex)) {
                                throw IllegalArgumentException("Unexpected auto migration specs found. Annotate AutoMigrationSpec implementation with @ProvidedAutoMigrationSpec annotation or remove this spec from the builder.")
                            }
                            if (next < 0) {
                                break
                            }
                            specIndex = next
                        }
                    }
                    val migrationIterator = database.getAutoMigrations(specMap).iterator()
                    if (migrationIterator.hasNext()) {
                        Utils.checkReachable(migrationIterator.next())
                        throw NullPointerException()
                    }
                    // Write-ahead logging is enabled only when the resolved journal mode is WAL.
                    val walEnabled = config.journalMode == JournalMode.WRITE_AHEAD_LOGGING
                    database.getOpenHelper().setWriteAheadLoggingEnabled(walEnabled)
                    database.internalCallbacks = config.callbacks
                    database.queryExecutor = config.queryExecutor
                    database.allowMainThreadQueries = config.mainThreadAllowed
                    val requiredConverters = database.getRequiredTypeConverters() as Map<*, *>
                    val usedConverters = BitSet()
                    val converters = config.typeConverters
                    // Type converters go through the same two passes as the migration specs. Each
                    // required converter class for each owning class must match a configured
                    // converter searched from the end, and afterwards every configured converter
                    // must have been used.
                    for (entry in requiredConverters.entries) {
                        val key = entry.key as Class<*>
                        for (converterClass in entry.value as List<Class<*>>) {
                            var index = converters.size - 1
                            var found = false
                            if (index >= 0) {
                                while (true) {
                                    val next = index - 1
                                    if (converterClass.isAssignableFrom(converters.get(index)!!.javaClass)) {
                                        usedConverters.set(index)
                                        found = true
                                        break
                                    }
                                    if (next < 0) {
                                        break
                                    }
                                    index = next
                                }
                            }
                            if (!found) {
                                index = -1
                            }
                            if (index < 0) {
                                throw IllegalArgumentException("A required type converter (" + converterClass + ") for "
                                        + key.getCanonicalName() + " is missing in the database configuration.")
                            }
                            database.typeConverterMap.put(converterClass, converters.get(index))
                        }
                    }
                    var converterIndex = converters.size - 1
                    if (converterIndex >= 0) {
                        while (true) {
                            val next = converterIndex - 1
                            if (!usedConverters.get(converterIndex)) {
                                val converter = converters.get(converterIndex)
                                throw IllegalArgumentException("Unexpected type converter " + converter
                                        + ". Annotate TypeConverter class with @ProvidedTypeConverter annotation or remove this converter from the builder.")
                            }
                            if (next < 0) {
                                break
                            }
                            converterIndex = next
                        }
                    }
                    // The instance is published only after every check passes, so a failed build
                    // leaves it null and the next construction tries again.
                    Database.instance = database
                }
                this.payload = Database.instance
                // The store is created once and then shared by every repository holder built here.
                var store = TaskDispatcher.sharedInstance
                if (store == null) {
                    store = TaskDispatcher(context, 11)
                    TaskDispatcher.sharedInstance = store
                }
                this.extra = store
                return
            }
            else -> {
                // Non-repository kinds keep the context together with a fixed disk cache name.
                this.payload = context
                this.extra = "image_manager_disk_cache"
                return
            }
        }
    }

    /**
     * Kind 0x10 keeps the host in payload and finds or makes a LoaderViewModel in the registry
     * under the default ViewModelProvider key for that class. If the stored entry is missing or of
     * another type, a new model replaces it and the replaced one is cleared.
     */
    constructor(host: LifecycleOwner, registry: ViewModelRegistry) {
        this.kind = 0x10
        this.payload = host
        val canonicalName: String? = LoaderViewModel::class.java.canonicalName
        if (canonicalName == null) {
            throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
        }
        // The key is the fixed default-key prefix followed by the class's canonical name, so a
        // lookup elsewhere with the same prefix finds the same entry.
        val key: String = "androidx.lifecycle.ViewModelProvider.DefaultKey:".plus(canonicalName)
        val viewModelClass = LoaderViewModel::class.java
        val entries = registry.entries
        var viewModel = entries.get(key) as BaseViewModel?
        if (!viewModelClass.isInstance(viewModel)) {
            viewModel = try {
                LoaderViewModel()
            } catch (e: AbstractMethodError) {
                LoaderViewModel()
            }
            val previous = entries.put(key, viewModel) as BaseViewModel?
            if (previous != null) {
                previous.clear()
            }
        }
        this.extra = viewModel as LoaderViewModel
    }

    /**
     * Positions are taken from positions by index. It must be at least as long as colors, and any
     * extra entries are ignored. Example: two colors with [0.0, 0.3, 1.0] give positions [0.0,
     * 0.3].
     */
    constructor(colors: ArrayList<Int>, positions: ArrayList<Float>) {
        this.kind = 8
        // An empty colors list yields two empty arrays and never reads positions.
        val len = colors.size
        this.payload = IntArray(len)
        this.extra = FloatArray(len)
        for (i in 0 until len) {
            (this.payload as IntArray)[i] = colors[i]
            (this.extra as FloatArray)[i] = positions[i]
        }
    }
}
