package app.startup.task

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import app.dialog.DialogViewModel

/** The host activity's shared view model, whose scope the startup tasks' requests run in. */
fun FragmentActivity.obtainViewModel(): DialogViewModel = ViewModelProvider(this)[DialogViewModel::class.java]
