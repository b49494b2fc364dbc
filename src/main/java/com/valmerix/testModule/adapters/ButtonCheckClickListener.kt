package com.valmerix.testModule.adapters

/** The page's check button: the first commit's AnswerClickListener, which grades the chosen answer and shows it. */
typealias ButtonCheckClickListener = AnswerClickListener
