package com.valmerix.datamodels

/**
 * One FAQ entry. A category has key (sent back as catId) and title; a FAQ has key (which names
 * the question, e.g. the delete-account one), question and answer (HTML).
 */
class FaqItem(
    var key: String = "",
    var title: String = "",
    var question: String = "",
    var answer: String = ""
)
