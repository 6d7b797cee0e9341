package cn.renmetix.ones.net.bean

/**
 * The envelope of every answer of the server: code 0 is success, and data holds the answer.
 */
class ResultBean<T>(val code: Int, val message: String?, val data: T?)
