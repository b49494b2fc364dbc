package com.valmerix.fragment

import androidx.fragment.app.Fragment

/**
 * Base of the app's plain fragments (DocVideoViewMoreFragment): a Fragment with no members of its own.
 */
open class BaseFragment : Fragment()
