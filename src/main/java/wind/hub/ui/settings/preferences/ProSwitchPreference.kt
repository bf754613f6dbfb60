/*
 * Settings row that works as a compat switch but inflates its own layout and shows or hides a lock
 * icon from the locked flag on every bind; after changing locked, callers use notifyChanged to
 * rebind the row.
 */
package wind.hub.ui.settings.preferences

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.preference.PreferenceViewHolder
import androidx.preference.SwitchPreferenceCompat
import com.lansavel.marine.weather.R

class ProSwitchPreference @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0, defStyleRes: Int = 0) : SwitchPreferenceCompat(context, attrs, defStyleAttr, defStyleRes) {

    init {
        // The layout must contain views with ids pro_lock and switchWidget, because
        // onBindViewHolder dereferences both without a null check.
        layoutResource = R.layout.pro_switch_preference
    }

    // When true, the pro lock icon is hidden.
    @JvmField
    var locked: Boolean = false

    override fun onBindViewHolder(holder: PreferenceViewHolder) {
        super.onBindViewHolder(holder)
        val lockIcon = holder.findViewById(R.id.pro_lock)
        val switchView = holder.findViewById(R.id.switchWidget)
        // INVISIBLE keeps the icon's space, so the row doesn't shift.
        lockIcon.visibility = if (locked) View.INVISIBLE else View.VISIBLE
        switchView.setOnClickListener { handleLockClick() }
    }

    // Public, so the settings screen can redraw the row after changing locked.
    public override fun notifyChanged() = super.notifyChanged()

    private fun handleLockClick() {
    }
}
