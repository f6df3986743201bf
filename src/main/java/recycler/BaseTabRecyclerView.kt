package recycler

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.RecyclerView

/** The base of the app's horizontal strips (the library's category tabs, the colouring screen's colour panel). */
open class BaseTabRecyclerView(context: Context, attrs: AttributeSet?) : RecyclerView(context, attrs)
