/*
 * Gson type token that lets Gson deserialize JSON into ShowFutureAdCat.
 */
package com.valmerix.viewmodels

import com.valmerix.model.ShowFutureAdCat
import com.google.gson.reflect.TypeToken

class ShowFutureAdCatTypeToken: TypeToken<ShowFutureAdCat>()
