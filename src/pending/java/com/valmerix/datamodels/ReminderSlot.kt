package com.valmerix.datamodels

/** A study-reminder slot: its name and the time it stands for. */
data class ReminderSlot(val name: String, val time: String)
