package com.minovex.vitacolor.databinding

import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.viewbinding.ViewBinding
import com.vitastudio.color.paint.free.coloring.number.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.File
import java.lang.reflect.Modifier

@RunWith(RobolectricTestRunner::class)
class BindingsTest {

    private val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme)
    private val inflater = LayoutInflater.from(context)

    private fun bindingClasses(): List<Class<*>> {
        val dir = File(ClassLoader.getSystemResource("com/minovex/vitacolor/databinding/MergeCommonButtonBinding.class").toURI()).parentFile
        return dir.list()!!.filter { it.endsWith("Binding.class") }.sorted()
            .map { Class.forName("com.minovex.vitacolor.databinding." + it.removeSuffix(".class")) }
    }

    private fun inflate(type: Class<*>, parent: ViewGroup): ViewBinding {
        val attaching = type.methods.firstOrNull {
            it.name == "inflate" && it.parameterTypes.contentEquals(arrayOf(LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.java))
        }
        return if (attaching != null) attaching.invoke(null, inflater, parent, false) as ViewBinding
        else type.getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java).invoke(null, inflater, parent) as ViewBinding
    }

    @Test
    fun everyBindingInflatesItsLayoutAndFindsEveryViewItBinds() {
        val classes = bindingClasses()
        assertTrue(classes.size > 40)
        for (type in classes) {
            val binding = inflate(type, FrameLayout(context))
            assertNotNull(type.simpleName, binding.root)
            for (field in type.fields.filter { !Modifier.isStatic(it.modifiers) }) {
                val value = field.get(binding)
                assertNotNull("${type.simpleName}.${field.name}", value)
                assertTrue("${type.simpleName}.${field.name}", value is View || value is ViewBinding)
            }
        }
    }

    @Test
    fun bindingARootWithoutItsViewsNamesTheMissingOne() {
        try {
            ItemSettingViewBinding.bind(FrameLayout(context))
            fail("bind found views in an empty root")
        } catch (e: NullPointerException) {
            assertEquals("Missing required view with ID: ${context.packageName}:id/desc", e.message)
        }
    }
}
