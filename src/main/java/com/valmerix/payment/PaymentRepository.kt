package com.valmerix.payment

import com.valmerix.remote.repository.MainRepository

/** The payment calls' data source handed to PayUtilUseCases: the app's MainRepository. */
class PaymentRepository(val mainRepository: MainRepository)
