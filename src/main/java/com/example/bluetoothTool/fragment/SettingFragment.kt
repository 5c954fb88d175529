/*
 * Drives the settings screen: it inflates a view binding, shows the saved language and a fixed
 * version label, and wires taps to a language picker, the history screen and a dialog that clears
 * stored data. The database handle is fetched in onCreate, before any view exists, so the clear
 * action can use it later. The binding exists only between onCreateView and onDestroyView, and
 * every listener reaches its views through it. initView and initListener run after inflation, in
 * that order.
 */
package com.example.bluetoothTool.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.example.bluetoothTool.R
import com.example.bluetoothTool.component.LanguageSelectDialog
import com.example.bluetoothTool.databinding.FragmentSettingBinding
import com.example.bluetoothTool.service.DatabaseManager
import com.example.bluetoothTool.service.SQLiteOperation
import com.example.bluetoothTool.util.LanguageUtils
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SettingFragment : Fragment() {
    private var _binding: FragmentSettingBinding? = null
    /**
     * Reading this before onCreateView or after onDestroyView throws, because it unwraps _binding
     * with !!.
     */
    private val binding get() = _binding!!

    /**
     * Nullable: the clear action calls it with ?., so a null handle makes the delete a no-op.
     */
    var mSqLiteOperation: SQLiteOperation? = null

    private var languages: List<LanguageUtils.LanguageItem> = emptyList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mSqLiteOperation = DatabaseManager.getInstance()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentSettingBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        initListener()
    }

    private fun initView() {
        val context = requireContext().applicationContext
        val currentLocale = LanguageUtils.getSavedLocale(context)
        // The label shows the saved locale's language name, rendered in the default locale's
        // wording.
        binding.languageText.text = currentLocale.language.let {
            currentLocale.displayLanguage
        }
        binding.versionText.text = "V1.0.8"
    }

    private fun initListener() {
        binding.languageText.setOnClickListener {
            showPicker()
        }
        binding.languageIcon.setOnClickListener { showPicker() }
        binding.btnHistory.setOnClickListener {
            findNavController().navigate(SettingFragmentDirections.actionToMainHistoryFragment())
        }
        binding.clearHistory.setOnClickListener {
            MaterialAlertDialogBuilder(requireContext())
                .setTitle(getString(R.string.notice))
                .setMessage(getString(R.string.clear_confirm))
                .setNegativeButton(getString(R.string.confirm)) { dialog, _ ->
                    lifecycleScope.launch {
                        // The delete runs on the IO dispatcher to keep database work off the main
                        // thread, inside lifecycleScope so the coroutine is tied to the fragment's
                        // lifecycle.
                        withContext(Dispatchers.IO) {
                            mSqLiteOperation?.deletedata()
                        }
                    }
                }
                .setNeutralButton(R.string.cancel, null)
                .show()
        }
    }

    /**
     * The callback updates the label first and then passes the chosen language and country codes
     * on. Both steps use binding and requireContext, so the callback must fire while the view is
     * still attached.
     */
    fun showPicker() {
        LanguageSelectDialog(requireContext(), { language ->
            binding.languageText.text = language.displayName
            LanguageUtils.setAppLanguage(requireContext(), language.languageCode, language.countryCode)
        }).show()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the reference lets the view hierarchy be freed while the fragment object itself
        // stays alive, for example on the back stack.
        _binding = null
    }
}
