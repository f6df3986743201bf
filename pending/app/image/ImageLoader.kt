package app.image

import android.app.Application
import android.content.Context
import com.bumptech.glide.c_2
import com.bumptech.glide.g_2
import com.bumptech.glide.j
import o7.h_2
import o7.k_2

object ImageLoader {
    fun loadImage(context: Context, url: String?): j {
        var model: Any? = url
        // Both http and https URLs pass this prefix check and get the headers built below. Other
        // strings are passed on unchanged as the model.
        if (url != null && url.startsWith("http")) {
            val builder = k_2.a_2()
            builder.a()
            builder.a = true
            val headers = k_2(builder.b)
            model = h_2(url, headers)
        } else if (url == null) {
            // A null url becomes an empty string here, while loadImageAsFile passes null on.
            model = ""
        }
        return c_2.c(context).f(context).n(model).i() as j
    }

    fun loadImageAsFile(context: Application, url: String?): j {
        var model: Any? = url
        if (url != null && url.startsWith("http")) {
            val builder = k_2.a_2()
            builder.a()
            builder.a = true
            val headers = k_2(builder.b)
            model = h_2(url, headers)
        }
        return  (c_2.c(context).f(context).k().r(g_2.LOW) as j).J(model).i() as j
    }
}
