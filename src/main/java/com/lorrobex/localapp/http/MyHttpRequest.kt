package com.lorrobex.localapp.http

import android.content.Context
import android.util.Log
import com.android.volley.DefaultRetryPolicy
import com.android.volley.Request
import com.android.volley.RequestQueue
import com.android.volley.Response
import com.android.volley.VolleyError
import com.android.volley.toolbox.JsonArrayRequest
import com.android.volley.toolbox.StringRequest
import com.android.volley.toolbox.Volley
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.lorrobex.localapp.LocalApp
import com.lorrobex.localapp.PreferenceManager
import com.lorrobex.localapp.data.User
import com.lorrobex.localapp.interfaces.RequestCallback
import org.json.JSONObject

/**
 * An HTTP request utility class that allows developers to customize the preferred JSON request/response classes
 * and implement callbacks to provide the responses.
 */
open class MyHttpRequest (callback: RequestCallback<*>, mUrl: String, mType: String?){

    // callback registered
    private val mCallback: RequestCallback<*>

    // current classname (for any log statements, if needed)
    val TAG = MyHttpRequest::class.java.simpleName

    // Volley return queue
    private val queue: RequestQueue

    // the context of the application
    private val mContext: Context

    // user's relevant access token, or nil
    val accessToken: String?

    // url the request is sent to
    private val url: String

    // GSON converter
    private val gson: Gson
    private val gsonBuilder: GsonBuilder

    // type of JSON object being requested and returned
    private val type: Class<*>

    // list to hold multiple JSON objects
    private lateinit var itemList: ArrayList<Any>

    init {
        mCallback = callback
        url = mUrl
        // Each instance creates its own queue. The application context is used so the queue does
        // not hold on to an Activity.
        queue = Volley.newRequestQueue(LocalApp.instance.applicationContext)
        // mType must name a class on the classpath. A null value throws a NullPointerException and
        // an unknown name throws a ClassNotFoundException, both before any request is built.
        type = Class.forName(mType!!)
        mContext = LocalApp.instance.applicationContext
        gsonBuilder = GsonBuilder().setPrettyPrinting()
        gson = gsonBuilder.create()
        // The token is read once here. A login or logout after construction does not change the
        // token this instance sends.
        accessToken = PreferenceManager(mContext).checkAccessToken()

        Log.d(TAG, "service url: " + mUrl)
    }

    open fun getQueue(): RequestQueue {
        return queue
    }

    // sends a GET request to the server and returns an ArrayList of objects from the server to the callback specified
    open fun GETArray() {

        val getRequest : JsonArrayRequest = JsonArrayRequest(Request.Method.GET, url, null,

            Response.Listener { response ->
                response?.let {
                    for (idx in (0 until response.length())) {

                        val buffer: JSONObject = response.getJSONObject(idx)

                        // Each array element is turned back into a string and parsed as the class
                        // named by mType.
                        val item = gson.fromJson(buffer.toString(), type)
                        Log.d(TAG, "ITEM TO ADD: " + item.toString())

                        // itemList belongs to the instance, not to the call. A second GETArray on
                        // the same instance adds to the items already collected.
                        if (!this@MyHttpRequest::itemList.isInitialized) {
                            Log.d(TAG, "list initialized: " + item)
                            itemList = arrayListOf(item)
                        } else {
                            itemList.add(item)
                            Log.d(TAG, "ITEM ADDED: " + itemList[itemList.size-1].toString())
                        }
                    }
                    // An empty array adds nothing, and the callback gets an empty list.
                    mCallback.getResponse(if (this@MyHttpRequest::itemList.isInitialized) itemList else ArrayList<Any>())
                }
            },
            Response.ErrorListener { error ->
                error.printStackTrace()
            })

        // The request times out after 30000 ms and is retried once. With the default multiplier of
        // 1, the retry's timeout grows to 30000 + 30000 × 1 = 60000 ms.
        getRequest.retryPolicy = DefaultRetryPolicy(30000, 1, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT)
        queue.add(getRequest)
    }


    // sends a GET request and returns an object to the specified callback
    fun GETString() {
        Log.d(TAG, "String Request: " + url)
        val getRequest : StringRequest = StringRequest(Request.Method.GET, url,
            Response.Listener { response: String? ->
                Log.d(TAG, "res: " + response)

                try {
                    // A body that does not parse as the target class is only printed, and the
                    // callback is not called. Network errors are also only printed, so the
                    // callback never hears about a failure.
                    val item = gson.fromJson(response, type)
                    mCallback.getResponse(item)
                }
                catch (e: Exception) {
                    e.printStackTrace()
                }

            },
            Response.ErrorListener { error: VolleyError ->
                error.printStackTrace()
            })
        getRequest.retryPolicy = DefaultRetryPolicy(30000, 1, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT)
        queue.add(getRequest)
    }


    // sends a POST request to the url with the provided list of parameters, returns a callback with the response from the server
    fun POSTString(paramList: ArrayList<Pair<String, String>>?) {

        val getRequest : StringRequest = object : StringRequest(Request.Method.POST, url,
            Response.Listener { response: String? ->
                Log.d(TAG, "post response: " + response)

                try {
                    val item = gson.fromJson(response, type)
                    mCallback.getResponse(item)
                }
                catch (e: Exception) {
                    e.printStackTrace()
                }
            },
            Response.ErrorListener {
                it.printStackTrace()
                Log.e(TAG, it.toString())
            }) {

            // our preferred list of access params is incorporated into the POST request
            override fun getParams(): Map<String, String>? {

                // Add parameters to a new map for now
                val params: MutableMap<String, String> = HashMap()

                // add the access token if the user has logged in with one
                accessToken?.let {
                    // The token is sent only when one was stored at construction.
                    params["access_token"] = it
                }

                // add the key
                params["key"] = "YOUR_API_KEY"

                // put all the other params from the paramList
                paramList?.let {
                    // paramList is applied last, so an entry named "access_token" or "key"
                    // replaces the value set above.
                    params.putAll(it)
                }
                // Only the parameter names are logged, not their values.
                Log.d(TAG, "params: \n" + params.keys)

                return params
            }
        }

        getRequest.retryPolicy = DefaultRetryPolicy(30000, 1, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT)

        queue.add(getRequest)
    }


    fun POSTStringTest(paramList: ArrayList<Pair<String, String>>?) {

        val getRequest : StringRequest = object : StringRequest(Request.Method.POST, url,
            Response.Listener { response: String? ->
                Log.d(TAG, "post response: " + response)

                try {
                    // The response is always parsed as User, whatever class was passed to the
                    // constructor.
                    val item = gson.fromJson(response, User::class.java)
                    mCallback.getResponse(item)
                }
                catch (e: Exception) {
                    e.printStackTrace()
                }
            },
            Response.ErrorListener {
                it.printStackTrace()
                Log.e(TAG, it.toString())
            }) {

            // our preferred list of access params is incorporated into the POST request
            override fun getParams(): Map<String, String>? {

                // Add parameters to a new map for now
                val params: MutableMap<String, String> = HashMap()

                accessToken?.let { params["access_token"] = it }

                // add the key
                params["key"] = "YOUR_API_KEY"

                // put all the other params from the paramList
                paramList?.let {
                    params.putAll(it)
                }

                return params
            }
        }

        // No retry policy is set here, so Volley's default policy applies instead of the 30 s
        // timeout with one retry used above.
        queue.add(getRequest)
    }

}
