package com.valmerix.activity

import androidx.appcompat.app.AppCompatActivity

/**
 * The practice tab's active-tests screen. Its only caller (PracticeReviseActivity's switch) opens it when
 * Constants.ACTIVE_TETS_TIME is above 0, which nothing in the tree sets; nothing shows what it lists, so it
 * holds no more than the screen itself.
 */
class ActiveTestsActivity : AppCompatActivity()
